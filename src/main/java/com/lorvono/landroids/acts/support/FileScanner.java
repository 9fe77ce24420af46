package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Looper;

import com.oh.clean.data.FileTypeInfo;

/** Client side of the clean service's space scan: one pending scan, finished once (answer, failure or timeout). */
public final class FileScanner {
    public final Handler callbackHandler;
    public final Handler handler;
    public boolean cancelled;
    public ICleanCallback.Stub currentCallback;

    public FileScanner(Handler callbackHandler, int n) {
        this.callbackHandler = callbackHandler;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static final void scan(FileScanner scanner, CancelFlag flag, Listener listener) {
        if (scanner.cancelled || flag.cancelled) {
            return;
        }
        flag.cancelled = true;
        scanner.handler.removeCallbacksAndMessages(null);
        scanner.currentCallback = null;
        if (scanner.callbackHandler == null) {
            listener.onScanComplete();
        } else {
            scanner.callbackHandler.post(listener::onScanComplete);
        }
    }

    public static final void timeout(Runnable finish) {
        finish.run();
    }

    public interface Listener {
        void onFileFound(FileTypeInfo item);

        void onScanComplete();
    }
}
