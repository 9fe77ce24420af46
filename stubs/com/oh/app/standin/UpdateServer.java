/*
 * Stand-in for the app's update server: a small HTTP server on a free loopback port. Every request is answered with
 * the update info JSON (VersionName, VersionCode, ApkDownloadUrl); the app reaches it through the
 * HttpClient.SERVER_URL_SETTING system property, which start() sets.
 */
package com.oh.app.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateServer {
    public volatile String versionName = "1.0";
    public volatile int versionCode = 1;
    public volatile String apkDownloadUrl = "";
    public final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = ("{\"VersionName\":\"" + versionName + "\",\"VersionCode\":" + versionCode
                    + ",\"ApkDownloadUrl\":\"" + apkDownloadUrl + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        System.setProperty("app.server.url", url);
        return url;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("app.server.url");
    }
}
