package com.lorvono.landroids.acts.support;

public final class RequestInfo {
    public ConnectionSpec.Listener listener;
    public int requestCode;
    public String name;
    public String tag;
    public ConnectionSpec.Kind kind;
    public String url;

    public RequestInfo(
            ConnectionSpec.Listener listener,
            int requestCode,
            String name,
            String tag,
            ConnectionSpec.Kind kind,
            String url) {
        Preconditions.checkNotNull(listener, StringDecoder.decode(""));
        Preconditions.checkNotNull(name, StringDecoder.decode(""));
        Preconditions.checkNotNull(tag, StringDecoder.decode(""));
        Preconditions.checkNotNull(kind, StringDecoder.decode(""));
        Preconditions.checkNotNull(url, StringDecoder.decode(""));
        this.listener = listener;
        this.requestCode = requestCode;
        this.name = name;
        this.tag = tag;
        this.kind = kind;
        this.url = url;
    }
}
