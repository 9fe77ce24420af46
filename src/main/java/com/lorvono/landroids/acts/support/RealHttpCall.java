package com.lorvono.landroids.acts.support;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** An {@link HttpCall} over HttpURLConnection. */
public final class RealHttpCall implements HttpCall {
    public final HttpClient client;
    public final HttpRequest request;
    public volatile boolean executing;
    public volatile boolean canceled;
    public volatile HttpURLConnection connection;

    public RealHttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public HttpResponse2 execute() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        executing = true;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            connection = conn;
            conn.setConnectTimeout(client.timeoutMillis);
            conn.setReadTimeout(client.timeoutMillis);
            conn.setRequestMethod(request.method);
            if (request.body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.body);
                }
            }
            int code = conn.getResponseCode();
            return new HttpResponse2(code, new ResponseBody(this, conn, code));
        } finally {
            executing = false;
        }
    }

    /** Runs the call on a background thread and hands the result to the callback. */
    public void enqueue(HttpCall.Callback callback) {
        BackgroundExecutor.EXECUTOR.execute(() -> {
            HttpResponse2 response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            try {
                callback.onResponse(this, response);
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    @Override
    public boolean isExecuting() {
        return executing;
    }
}
