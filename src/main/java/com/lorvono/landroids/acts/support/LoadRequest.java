package com.lorvono.landroids.acts.support;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

/** The callback binder an APK scan hands to the clean service: each APK found goes to the callback until the scan ends. */
public final class LoadRequest extends ICleanCallback.Stub {
    public final ScanController controller;
    public final CancelFlag cancelFlag;
    public final ScanController.Callback callback;
    public final Runnable finish;

    public LoadRequest(ScanController controller, CancelFlag cancelFlag, ScanController.Callback callback, Runnable finish) {
        this.controller = controller;
        this.cancelFlag = cancelFlag;
        this.callback = callback;
        this.finish = finish;
    }

    @Override
    public void onFileTypeInfo(FileTypeInfo info) {
        if (controller.stopped || cancelFlag.cancelled) {
            return;
        }
        controller.handler.post(() -> callback.onFileTypeInfo(info));
    }

    @Override
    public void onCleanError(CleanError error) {
        finish.run();
    }
}
