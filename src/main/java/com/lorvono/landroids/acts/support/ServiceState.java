package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** State of the accessibility relay connection: whether it is on, and the listeners (each with its handler) it feeds. */
public final class ServiceState {
    public static final ServiceState INSTANCE = new ServiceState();
    public static final AtomicBoolean active = new AtomicBoolean(false);
    public static final Map<Listener, Handler> handlers = new ConcurrentHashMap<>();

    public interface Listener {
        void onAccessibilityEvent(AccessibilityEvent event);

        void onError(int errorCode, String message);

        void onServiceReady();
    }

    public static void dispatchAccessibilityEvent(Map.Entry entry, AccessibilityEvent event) {
        ((Listener) entry.getKey()).onAccessibilityEvent(event);
    }

    public static void dispatchServiceReady(Map.Entry entry) {
        ((Listener) entry.getKey()).onServiceReady();
    }

    public void reportError(int errorCode, String message) {
        for (Map.Entry<Listener, Handler> entry : handlers.entrySet()) {
            Listener listener = entry.getKey();
            entry.getValue().post(() -> listener.onError(errorCode, message));
        }
    }
}
