/*
 * Holds the listener and request id for one request, plus a buffer and a request listener that are
 * assigned later. checkBuffer throws IllegalStateException while buffer is still null, so call it
 * before using the buffer.
 */
package com.efs.sdk.net.intercept;

import com.lorvono.landroids.acts.support.StringDecoder;

import java.io.ByteArrayOutputStream;

public final class RequestBuffer {
    public final NetListener netListener;

    public final String requestId;

    public ByteArrayOutputStream buffer;

    public RequestListener listener;

    public RequestBuffer(NetListener netListener, String requestId) {
        this.netListener = netListener;
        this.requestId = requestId;
    }

    public final boolean hasBuffer() {
        return this.buffer != null;
    }

    public final void checkBuffer() {
        if (!hasBuffer()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
}
