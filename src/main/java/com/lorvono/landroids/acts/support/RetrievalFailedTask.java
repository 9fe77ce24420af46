package com.lorvono.landroids.acts.support;

/** Tells a font callback its request failed, and why. */
public class RetrievalFailedTask implements Runnable {
    public final CallbackDispatcher dispatcher;
    public final FontLoader.FontCallback callback;
    public final int reason;

    public RetrievalFailedTask(CallbackDispatcher dispatcher, FontLoader.FontCallback callback, int reason) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onFontRetrievalFailed(reason);
    }
}
