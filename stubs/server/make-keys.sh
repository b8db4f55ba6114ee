#!/bin/sh
# Stand-in backend server (stubs/server): makes its self-signed TLS certificate for 127.0.0.1, once.
# usage: sh stubs/server/make-keys.sh DIR
#   DIR/standin-keys.p12   the server's key store (PKCS12, password "standin")
#   DIR/standin-trust.p12  the trust store for the app's JVM (-Djavax.net.ssl.trustStore=..., password "standin")
set -e
d=${1:-target}
[ -f "$d/standin-keys.p12" ] && [ -f "$d/standin-trust.p12" ] && exit 0
k=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
mkdir -p "$d"
rm -f "$d/standin-keys.p12" "$d/standin-trust.p12" "$d/standin.cer"
"$k" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 -ext SAN=ip:127.0.0.1 \
    -storetype PKCS12 -keystore "$d/standin-keys.p12" -storepass standin -keypass standin >&2
"$k" -exportcert -alias standin -keystore "$d/standin-keys.p12" -storepass standin -file "$d/standin.cer" >&2
"$k" -importcert -noprompt -alias standin -file "$d/standin.cer" -storetype PKCS12 -keystore "$d/standin-trust.p12" -storepass standin >&2
