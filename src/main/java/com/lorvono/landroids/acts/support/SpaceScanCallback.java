package com.lorvono.landroids.acts.support;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

/** The callback binder a space scan hands to the clean service. */
public final class SpaceScanCallback extends ICleanCallback.Stub {
    public final FileScanner scanner;
    public final CancelFlag cancelFlag;
    public final FileScanner.Listener listener;
    public final Runnable finish;

    public SpaceScanCallback(FileScanner scanner, CancelFlag cancelFlag, FileScanner.Listener listener, Runnable finish) {
        this.scanner = scanner;
        this.cancelFlag = cancelFlag;
        this.listener = listener;
        this.finish = finish;
    }

    @Override
    public void onFileTypeInfo(FileTypeInfo info) {
        if (scanner.cancelled || cancelFlag.cancelled) {
            return;
        }
        if (scanner.callbackHandler == null) {
            listener.onFileFound(info);
        } else {
            scanner.callbackHandler.post(() -> listener.onFileFound(info));
        }
    }

    @Override
    public void onCleanError(CleanError error) {
        finish.run();
    }
}
