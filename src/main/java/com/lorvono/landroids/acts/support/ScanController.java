package com.lorvono.landroids.acts.support;

import android.os.Handler;

import com.oh.clean.data.FileTypeInfo;

/** Client side of the clean service's APK scan: at most one pending request, finished once. */
public final class ScanController {
    public final Handler handler;
    public boolean stopped;
    public ICleanCallback.Stub request;
    public ServiceCallback callback;

    public ScanController(Handler handler) {
        this.handler = handler;
    }

    /** Ends the pending scan once (answer, failure or timeout) and tells the callback. */
    public static final void runScan(ScanController controller, CancelFlag cancelFlag, Callback callback) {
        if (controller.stopped || cancelFlag.cancelled) {
            return;
        }
        cancelFlag.cancelled = true;
        controller.handler.removeCallbacksAndMessages(null);
        controller.request = null;
        callback.onFinished();
    }

    public static final void handleTimeout(Runnable task) {
        task.run();
    }

    public interface Callback {
        void onFileTypeInfo(FileTypeInfo info);

        void onFinished();
    }
}
