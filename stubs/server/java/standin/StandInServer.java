// Stand-in backend server (stubs/server, tests and the local start only; not part of the app).
// Start:  java -cp target/classes:target/test-classes:$(cat target/classpath.txt) standin.StandInServer [httpsPort [socketPort]]
// (defaults 8443 and 443, both on 127.0.0.1; run from the project folder). It prints
// "HTTPS https://127.0.0.1:PORT/", "SOCKET 127.0.0.1:PORT", then "READY", then one line per event
// ("SMS <phone> <purpose> <code>", REGISTER, DELETION, FEEDBACK, ORDER, MEMBER). State lives in memory.
// System properties: standin.home (folder of data.json and make-keys.sh, default stubs/server),
// standin.keys (folder of standin-keys.p12 / standin-trust.p12, password "standin", made if absent; default target).
//
// HTTPS: GET /config/getcip; GET of served files (sounds, covers, banners, APKs, pages, avatars);
// POST /upload/avatar/<name> (raw body) -> {"location": "/avatar/<name>"}.
// Test-only controls (nothing in the app calls them):
//   POST /test/member?phone=P&type=T&days=D  make that user a member (type 1 month, 2 quarter, 3 year, 4 week)
//   POST /test/login?phone=P                 log that user in elsewhere: the app's connection gets ForceLogout
//   POST /test/release?version=V[&min_version=M]  publish a newer app version (its APK is served)
// In-process the same through StandInServer.backend (makeMember, loginElsewhere, publish).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static Backend backend;
    private static String host;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int httpsPort = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        String home = System.getProperty("standin.home", "stubs/server");
        host = "127.0.0.1:" + httpsPort;
        backend = new Backend(JSON.parseObject(new String(Files.readAllBytes(Paths.get(home, "data.json")), StandardCharsets.UTF_8)), "https://" + host);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl(home, System.getProperty("standin.keys", "target"))));
        https.createContext("/", StandInServer::http);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        ServerSocket sockets = new ServerSocket(socketPort, 50, InetAddress.getLoopbackAddress());
        System.out.println("HTTPS https://" + host + "/");
        System.out.println("SOCKET 127.0.0.1:" + socketPort);
        System.out.println("READY");
        while (true) {
            Socket s = sockets.accept();
            new Thread(new Conn(s, backend)).start();
        }
    }

    private static SSLContext ssl(String home, String keys) throws Exception {
        File store = new File(keys, "standin-keys.p12");
        if (!store.exists()) {
            new ProcessBuilder("sh", home + "/make-keys.sh", keys).inheritIO().start().waitFor();
        }
        char[] password = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void http(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        if (x.getRequestURI().getQuery() != null) {
            for (String part : x.getRequestURI().getQuery().split("&")) {
                String[] kv = part.split("=", 2);
                q.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (x.getRequestMethod().equals("POST")) {
                byte[] in = x.getRequestBody().readAllBytes();
                String name = path.substring(path.lastIndexOf('/') + 1);
                if (path.startsWith("/upload/avatar/") && name.matches("[\\w.-]{1,100}") && in.length > 0 && in.length <= 5 << 20) {
                    body = ("{\"location\":\"" + backend.upload(name, in) + "\"}").getBytes();
                } else if (path.equals("/test/member") && backend.makeMember(Long.parseLong(q.get("phone")), Integer.parseInt(q.get("type")), Integer.parseInt(q.get("days")))) {
                    body = "{\"ok\":true}".getBytes();
                } else if (path.equals("/test/login") && backend.loginElsewhere(Long.parseLong(q.get("phone"))) != null) {
                    body = "{\"ok\":true}".getBytes();
                } else if (path.equals("/test/release") && q.get("version").matches("\\d+(\\.\\d+)*")) {
                    JSONObject release = new JSONObject();
                    release.put("version", q.get("version"));
                    release.put("min_version", q.getOrDefault("min_version", "0"));
                    release.put("title", "发现新版本 " + q.get("version"));
                    release.put("description", "1. 新增助眠音效\n2. 修复已知问题");
                    release.put("summary", "建议在 WLAN 下更新");
                    backend.publish(release);
                    body = "{\"ok\":true}".getBytes();
                } else {
                    throw new IllegalArgumentException(path);
                }
            } else if (path.equals("/config/getcip")) {
                body = backend.cip(host).getBytes(StandardCharsets.UTF_8);
            } else {
                body = backend.files.get(path);
                type = path.endsWith(".wav") ? "audio/wav" : path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                if (body == null) {
                    status = 404;
                    type = "text/plain";
                    body = "not found".getBytes();
                }
            }
        } catch (RuntimeException e) { // an unknown POST, or missing or malformed parameters
            status = 400;
            body = "{\"error\":\"bad request\"}".getBytes();
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
        x.close();
    }
}
