package com.lorvono.landroids.acts.support;

import java.net.URI;

/** Makes calls for requests over java.net.HttpURLConnection; the listener is told how many bytes each call has read. */
public final class HttpClient {
    /** The setting that names the server (scheme, host and port) that relative request URLs go to. */
    public static final String SERVER_URL_SETTING = "app.server.url";

    public final Listener listener;
    public final int timeoutMillis;

    public HttpClient(Builder builder) {
        this.listener = builder.listener;
        this.timeoutMillis = builder.timeoutMillis;
    }

    public HttpCall newCall(HttpRequest request) {
        return new RealHttpCall(this, request);
    }

    public static String serverUrl() {
        return System.getProperty(SERVER_URL_SETTING, "");
    }

    static String resolve(String url) {
        String server = serverUrl();
        if (url == null || url.contains("://") || server.isEmpty()) {
            return url;
        }
        return URI.create(server.endsWith("/") ? server : server + "/").resolve(url).toString();
    }

    /** Told as a call's response body is read. */
    public static class Listener {
        public void bytesRead(HttpCall call, long totalBytes) {
        }
    }

    public static final class Builder {
        public Listener listener = new Listener();
        public int timeoutMillis = 15000;

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }
}
