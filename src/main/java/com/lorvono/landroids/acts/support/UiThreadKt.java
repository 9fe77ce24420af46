package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadKt {
    public final static Handler mainHandler;
    public static final void runDirect(ResultProvider action) {
        if (action == null) {
            throw new NullPointerException(StringCodec.decode(""));
        }
        action.invoke();
    }
    public static final void runOnMainThread(ResultProvider<NoResult> action) {
        if (action == null) {
            throw new NullPointerException(StringCodec.decode(""));
        }
        Runnable task = () -> {
            runDirect(action);
        };
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(task);
        } else {
            action.invoke();
        }
    }
    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
