/*
 * Starts a junk scan through a remote clean service and fails it after 60 seconds unless it is
 * cancelled first. scanJunkInfo builds a shared CancelFlag, a timeout task and a RuleScanCallback.
 * It then registers the callback under the given name, using the service already held in
 * CleanServiceHolder or binding to CleanService first. While pendingCallback is set, further calls
 * do nothing. The timeout task also runs when binding yields no service or registration throws.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;

public final class JunkScanner2 {

    public static final String TAG = StringDecoder.of("");
    public static final String CLEAN_TAG;
    public final Handler callbackHandler;
    public final Handler mainHandler;

    public interface ScanListener {
        void onJunkFound(AppJunkInfo info);
        void onScanFailed();
    }

    static {
        StringDecoder.of("");
        StringDecoder.of("");
        CLEAN_TAG = StringDecoder.of("");
        StringDecoder.of("");
    }

    /**
     * When true, onTimeout reports nothing for any scan.
     */
    public boolean cancelled;
    public CleanManager.CleanCallback pendingCallback;

    public JunkScanner2(final Handler handler, int n) {
        // Results are delivered directly, without a callback handler.
        this.callbackHandler = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void scanJunkInfo(final String serviceName, final JunkScanner2.ScanListener scanListener) {
        // A null listener or a scan already in progress makes the call a no-op.
        if (scanListener != null && this.pendingCallback == null) {
            final CancelFlag cancelFlag = new CancelFlag();
            final Runnable timeoutTask = () -> onTimeout(this, cancelFlag, scanListener);
            final RuleScanCallback pendingCallback = new RuleScanCallback(this, cancelFlag, scanListener, timeoutTask);
            this.pendingCallback = pendingCallback;
            final Function1<IRemoteService, NoResult> afterBind = new ServiceBindTask(timeoutTask, serviceName, pendingCallback);
            Preconditions.checkNotNull(afterBind, StringDecoder.of(""));
            final IRemoteService ipcService = CleanServiceHolder.service;
            if (ipcService != null) {
                afterBind.invoke(ipcService);
            } else {
                final ConfigureCacheAction afterConnect = new ConfigureCacheAction(afterBind);
                final Context context = AppContext.context;
                Preconditions.checkParameterNotNull(context, StringDecoder.of(""));
                final Intent intent = new Intent(context, CleanService.class);
                final Context bindContext = AppContext.context;
                Preconditions.checkParameterNotNull(bindContext, StringDecoder.of(""));
                bindContext.bindService(intent, new CleanServiceConnection(afterConnect), Context.BIND_AUTO_CREATE);
            }
            // Posted on the main looper. Because onTimeout removes all of mainHandler's messages,
            // an earlier failure also removes this post.
            this.mainHandler.postDelayed(() -> runTimeout(timeoutTask), 60000L);
        }
    }

    public static final void onTimeout(final JunkScanner2 junkScanner2, final CancelFlag cancelFlag, final JunkScanner2.ScanListener scanListener) {
        Preconditions.checkNotNull(junkScanner2, StringDecoder.of(""));
        Preconditions.checkNotNull(cancelFlag, StringDecoder.of(""));
        // The flag makes failure report at most once per scan. The 60-second post and a failed
        // registration run the same task, and only the first call gets past this check.
        if (!junkScanner2.cancelled && !cancelFlag.cancelled) {
            cancelFlag.cancelled = true;
            junkScanner2.mainHandler.removeCallbacksAndMessages(null);
            junkScanner2.pendingCallback = null;
            // callbackHandler is always null from the constructor, so the listener is called on
            // whichever thread runs the timeout.
            if (junkScanner2.callbackHandler == null) {
                scanListener.onScanFailed();
            } else {
                junkScanner2.callbackHandler.post(() -> notifyScanFailed(scanListener));
            }
        }
    }

    public static final void runTimeout(final Runnable timeoutTask) {
        Preconditions.checkNotNull(timeoutTask, StringDecoder.of(""));
        timeoutTask.run();
    }

    public static final void notifyScanFailed(final JunkScanner2.ScanListener scanListener) {
        scanListener.onScanFailed();
    }
}
