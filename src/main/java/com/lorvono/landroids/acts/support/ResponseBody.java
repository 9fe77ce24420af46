package com.lorvono.landroids.acts.support;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/** The body of an {@link HttpResponse2}; reading it tells the client's listener the bytes read so far. */
public final class ResponseBody implements Closeable {
    public final RealHttpCall call;
    public final HttpURLConnection connection;
    public final int code;

    public ResponseBody(RealHttpCall call, HttpURLConnection connection, int code) {
        this.call = call;
        this.connection = connection;
        this.code = code;
    }

    public long contentLength() {
        return connection.getContentLengthLong();
    }

    public InputStream byteStream() throws IOException {
        return code >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }

    public byte[] bytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = byteStream();
        if (in == null) {
            return out.toByteArray();
        }
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while ((n = input.read(buffer)) != -1) {
                if (call.canceled) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                total += n;
                call.client.listener.bytesRead(call, total);
            }
        }
        return out.toByteArray();
    }

    /** The body as an okio source (for streaming it to a file). */
    public okio.BufferedSource source() throws IOException {
        return okio.Okio.buffer(okio.Okio.source(byteStream()));
    }

    public String string() throws IOException {
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
