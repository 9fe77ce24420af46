package com.lorvono.landroids.acts.support;

/** Where a connection goes: the host name its certificates are checked against. */
public final class Request {
    public final String host;

    public Request(String host) {
        this.host = host;
    }

    public String name() {
        return host;
    }
}
