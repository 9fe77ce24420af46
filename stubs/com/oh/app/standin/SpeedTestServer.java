/*
 * Stand-in for the remote server the Wi-Fi speed test and checks download from: a small HTTP server on a free
 * loopback port. Every GET is answered with a body of the configured size; the app reaches it through the
 * HttpClient.SERVER_URL_SETTING system property, which start() sets.
 */
package com.oh.app.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class SpeedTestServer {
    public volatile int bodySize = 4 * 1024 * 1024;
    public final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            int size = bodySize;
            exchange.sendResponseHeaders(200, size);
            byte[] chunk = new byte[16 * 1024];
            try (OutputStream os = exchange.getResponseBody()) {
                for (int sent = 0; sent < size; sent += chunk.length) {
                    os.write(chunk, 0, Math.min(chunk.length, size - sent));
                }
            } catch (IOException ignored) {
                // the client stopped reading (a cancelled call)
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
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
