package com.lorvono.landroids.acts.support;

import android.os.Environment;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

/** Finds APK files on shared storage (native scan): typeName is the path, dataSize the modified time. */
public final class ApkScanner {
    public final Listener listener;
    public volatile long nativeHandle = -1L;

    public ApkScanner(Listener listener) {
        this.listener = listener;
    }

    public static final void run(ApkScanner scanner) {
        try {
            NativeUtils utils = NativeUtils.INSTANCE;
            scanner.nativeHandle = utils.nativeCreateScanApk(Environment.getExternalStorageDirectory().getPath(), AppCacheScanner.NATIVE_THREADS);
            utils.nativeStartScanApk(scanner.nativeHandle, (path, count, size, time, unused) -> {
                if (path == null) {
                    return;
                }
                FileTypeInfo info = new FileTypeInfo();
                info.setTypeName(path);
                info.totalSize = size;
                info.fileCount = count;
                info.dataSize = time;
                scanner.listener.onFileTypeInfo(info);
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        scanner.nativeHandle = -1L;
        scanner.listener.onError(null);
    }

    public interface Listener {
        void onFileTypeInfo(FileTypeInfo info);

        /** Also called with null when the scan has ended. */
        void onError(CleanError error);
    }
}
