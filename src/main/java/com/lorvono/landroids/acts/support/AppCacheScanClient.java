package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Looper;

import com.oh.clean.data.AppJunkInfo;

/** Client side of the clean service's app cache scan: one pending scan, finished once (answer, failure or timeout). */
public final class AppCacheScanClient {
    public final Handler callbackHandler;
    public final Handler handler;
    public boolean cancelled;
    public BinderWrapper pendingScan;

    public AppCacheScanClient(Handler callbackHandler, int n) {
        this.callbackHandler = callbackHandler;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static final void startScan(AppCacheScanClient client, CancelFlag flag, Callback callback) {
        if (client.cancelled || flag.cancelled) {
            return;
        }
        flag.cancelled = true;
        client.handler.removeCallbacksAndMessages(null);
        client.pendingScan = null;
        if (client.callbackHandler == null) {
            callback.onDone();
        } else {
            client.callbackHandler.post(callback::onDone);
        }
    }

    public static final void onTimeout(Runnable finish) {
        finish.run();
    }

    public interface Callback {
        void onItem(AppJunkInfo info);

        void onDone();
    }
}
