package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.os.Environment;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

/** Sums shared storage by file type (native scan, FileScanCallback). */
public final class SpaceScanner {
    public final Listener callback;
    public final Context context;
    public volatile long nativeHandle = -1L;

    public SpaceScanner(Listener callback) {
        this.callback = callback;
        this.context = AppContext.context;
    }

    public static final void run(SpaceScanner scanner) {
        long[] totalSize = {0L};
        try {
            NativeUtils utils = NativeUtils.INSTANCE;
            scanner.nativeHandle = utils.nativeCreateScanSpace(Environment.getExternalStorageDirectory().getPath(), AppCacheScanner.NATIVE_THREADS);
            utils.nativeStartScanSpace(scanner.nativeHandle, new FileScanCallback(totalSize, scanner));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        scanner.nativeHandle = -1L;
        scanner.callback.onError(null);
    }

    public interface Listener {
        void onFileTypeInfo(FileTypeInfo info);

        /** Also called with null when the scan has ended. */
        void onError(CleanError error);
    }
}
