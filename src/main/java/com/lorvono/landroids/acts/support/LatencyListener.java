package com.lorvono.landroids.acts.support;

import java.util.Map;

/** Keeps the bytes each call of the network check or the speed test has read so far. */
public final class LatencyListener extends HttpClient.Listener {
    public final Map<HttpCall, Long> bytesByCall;

    public LatencyListener(Map<HttpCall, Long> bytesByCall) {
        this.bytesByCall = bytesByCall;
    }

    @Override
    public void bytesRead(HttpCall call, long totalBytes) {
        bytesByCall.put(call, totalBytes);
    }
}
