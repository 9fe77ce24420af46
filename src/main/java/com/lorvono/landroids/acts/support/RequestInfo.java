/*
 * Holds one permission request: its listener, request code, name, tag, kind and url.
 */
package com.lorvono.landroids.acts.support;

public final class RequestInfo {
    public Permissions.Permission listener;
    public int requestCode;
    public String name;
    public String tag;
    public Permissions.Kind kind;
    public String url;

    public RequestInfo(
            Permissions.Permission listener,
            int requestCode,
            String name,
            String tag,
            Permissions.Kind kind,
            String url) {
        // Each reference argument goes through checkNotNull before any field is assigned;
        // requestCode is a primitive and is not checked.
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
