package com.lorvono.landroids.acts.support;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

/** The callback binder an app cache scan hands to the clean service. */
public final class BinderWrapper extends CleanManager.CleanCallback {
    public final AppCacheScanClient client;
    public final CancelFlag cancelFlag;
    public final AppCacheScanClient.Callback callback;
    public final Runnable finish;

    public BinderWrapper(AppCacheScanClient client, CancelFlag cancelFlag, AppCacheScanClient.Callback callback, Runnable finish) {
        this.client = client;
        this.cancelFlag = cancelFlag;
        this.callback = callback;
        this.finish = finish;
    }

    @Override
    public void onJunkFound(AppJunkInfo info) {
        if (client.cancelled || cancelFlag.cancelled) {
            return;
        }
        if (client.callbackHandler == null) {
            callback.onItem(info);
        } else {
            client.callbackHandler.post(() -> callback.onItem(info));
        }
    }

    @Override
    public void onError(CleanError error) {
        finish.run();
    }
}
