/*
 * Runs a listener's result callback on the main thread. A message with what 0 carries a
 * PendingCallback as its obj. The main-looper handler, holding the shared lock, removes other
 * queued messages tagged with that callback and then calls onResult(2) if the listener is still
 * reachable.
 */
package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MainThreadDispatcher {
    public static MainThreadDispatcher instance;
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 0 is handled here; returning false lets the Handler fall back to its own
            // handleMessage.
            if (msg.what != 0) {
                return false;
            }
            MainThreadDispatcher mainThreadDispatcher = MainThreadDispatcher.this;
            PendingCallback pendingCallBack = (PendingCallback) msg.obj;
            synchronized (mainThreadDispatcher.lock) {
                if (pendingCallBack != null) {
                    ResultListener resultListener = pendingCallBack.callbackRef.get();
                    if (resultListener != null) {
                        // Clears queued messages whose obj token is this same callback, so one
                        // listener fires once even if it was posted twice.
                        mainThreadDispatcher.handler.removeCallbacksAndMessages(pendingCallBack);
                        resultListener.onResult(2);
                    }
                }
                // The message is consumed even when the callback is null or its listener has been
                // collected.
                return true;
            }
        }
    });
    public final Object lock = new Object();

    public static class PendingCallback {
        /**
         * Weak, so a queued message does not keep the listener alive.
         */
        public WeakReference<ResultListener> callbackRef;
    }

    public interface ResultListener {
        void onResult(int i);
    }
}
