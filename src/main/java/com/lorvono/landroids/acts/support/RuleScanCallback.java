package com.lorvono.landroids.acts.support;

import android.os.Handler;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

public final class RuleScanCallback extends CleanManager.CleanCallback {

    public final Runnable timeoutTask;
    public final JunkScanner2 scanner;
    public final CancelFlag cancelFlag;
    public final JunkScanner2.ScanListener scanListener;

    public RuleScanCallback(final JunkScanner2 junkScanner, final CancelFlag cancelFlag, final JunkScanner2.ScanListener scanListener, final Runnable timeoutTask) {
        super();
        this.scanner = junkScanner;
        this.cancelFlag = cancelFlag;
        this.scanListener = scanListener;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onJunkFound(final AppJunkInfo appJunkInfo) {
        Preconditions.checkNotNull(appJunkInfo, StringDecoder.of(""));
        if (!this.scanner.cancelled && !this.cancelFlag.cancelled) {
            final Handler handler = this.scanner.callbackHandler;
            if (handler == null) {
                this.scanListener.onJunkFound(appJunkInfo);
            } else {
                handler.post(() -> deliverJunk(this.scanListener, appJunkInfo));
            }
        }
    }

    public static final void deliverJunk(final JunkScanner2.ScanListener scanListener, final AppJunkInfo appJunkInfo) {
        Preconditions.checkNotNull(appJunkInfo, StringDecoder.of(""));
        scanListener.onJunkFound(appJunkInfo);
    }

    @Override
    public void onError(final CleanError cleanError) {
        this.timeoutTask.run();
    }

}
