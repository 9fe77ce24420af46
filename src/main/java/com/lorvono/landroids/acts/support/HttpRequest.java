package com.lorvono.landroids.acts.support;

/** A request for {@link HttpClient}: URL, method and optional body. */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final byte[] body;

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
    }

    public static final class Builder {
        public String url = "";
        public String method = "GET";
        public byte[] body;

        /** A URL without a scheme is taken relative to the server of {@link HttpClient#serverUrl()}. */
        public Builder url(String url) {
            this.url = HttpClient.resolve(url);
            return this;
        }

        public Builder method(String method, byte[] body) {
            if (method == null || method.isEmpty()) {
                throw new IllegalArgumentException("method is empty");
            }
            this.method = method;
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
