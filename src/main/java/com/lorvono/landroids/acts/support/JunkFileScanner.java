package com.lorvono.landroids.acts.support;

import android.os.Environment;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.io.File;

/** Finds junk files (logs, temp files, thumbnails, empty folders) on shared storage (native scan). */
public final class JunkFileScanner {
    public final Listener listener;
    public volatile long nativeHandle = -1L;

    public JunkFileScanner(Listener listener) {
        this.listener = listener;
    }

    public static final void run(JunkFileScanner scanner) {
        try {
            NativeUtils utils = NativeUtils.INSTANCE;
            scanner.nativeHandle = utils.nativeCreateScanJunkFile(Environment.getExternalStorageDirectory().getPath(), AppCacheScanner.NATIVE_THREADS);
            utils.nativeStartScanJunkFile(scanner.nativeHandle, (path, count, size, time, files) -> {
                if (path == null) {
                    return;
                }
                AppJunkInfo info = new AppJunkInfo();
                info.setFilePath(path);
                info.setName(new File(path).getName());
                info.fileSize = size;
                info.lastModified = time;
                info.fileCount = files;
                scanner.listener.onJunkFound(info);
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        scanner.nativeHandle = -1L;
        scanner.listener.onError(null);
    }

    public interface Listener {
        void onJunkFound(AppJunkInfo appJunkInfo);

        /** Also called with null when the scan has ended. */
        void onError(CleanError error);
    }
}
