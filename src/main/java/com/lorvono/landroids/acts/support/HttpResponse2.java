package com.lorvono.landroids.acts.support;

import java.io.Closeable;

/** The status code and body of an {@link HttpCall}. */
public final class HttpResponse2 implements Closeable {
    public final int code;
    public final ResponseBody body;

    public HttpResponse2(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public void close() {
        if (body != null) {
            body.close();
        }
    }
}
