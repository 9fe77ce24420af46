package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;

import java.util.Map;

public final class AccessibilityEventRelay extends IRemoteServiceCallback.Stub {
    public final ServiceConnectionHolder callback;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        Preconditions.checkNotNull(accessibilityEvent, StringDecoder.decode(""));
        ServiceState state = ServiceState.INSTANCE;
        if (ServiceState.active.get()) {
            for (Map.Entry entry : ServiceState.handlers.entrySet()) {
                Object value = entry.getValue();
                ((Handler) value).post(() -> ServiceState.dispatchAccessibilityEvent(entry, accessibilityEvent));
            }
        }
    }

    @Override
    public void onError(int errorCode, String str) {
        Preconditions.checkNotNull(str, StringDecoder.decode(""));
        ServiceState.INSTANCE.reportError(errorCode, str);
        this.callback.unbind();
    }

    @Override
    public void onServiceReady() {
        ServiceState state = ServiceState.INSTANCE;
        if (ServiceState.active.get()) {
            for (Map.Entry entry : ServiceState.handlers.entrySet()) {
                Object value = entry.getValue();
                ((Handler) value).post(() -> ServiceState.dispatchServiceReady(entry));
            }
        }
    }

    public AccessibilityEventRelay(ServiceConnectionHolder callback) {
        this.callback = callback;
    }
}
