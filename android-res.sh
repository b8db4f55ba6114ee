#!/bin/sh
# Run by Maven (generate-sources) after copy-dependencies put every AAR (transitive ones too) in target/aar/.
# 1) unzip each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#    so javac and the tests see the library classes
# 2) one aapt run over the app res and every AAR res: R.java for the app and for every library
#    package whose R.txt is non-empty (--extra-packages), plus the resource apk Robolectric loads
# 3) write com/android/tools/test_config.properties, which points Robolectric at the apk and manifest
set -eu
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res="-S src/main/res"              # first -S wins on duplicates: the app overrides libraries
ast=""; [ -d src/main/assets ] && ast="-A src/main/assets"
pkgs=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}/
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] && res="$res -S ${d}res"
  # an R class for every AAR whose R.txt is non-empty (as the Android Gradle plugin does)
  [ -s "$d"R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n1)"
  [ -d "$d"assets ] && ast="$ast -A ${d}assets"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res $ast -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${pkgs#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.midato.asmr
P
