package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.io.File;
import java.util.regex.Pattern;

/** Finds the cache folders of installed apps under Android/data (native scan, JunkScanCallback). */
public final class AppCacheScanner {
    public static final int NATIVE_THREADS = 4;

    public final ScanOptions options;
    public final Listener listener;
    public final Context context;
    public final String prefix;
    public final Pattern pattern = Pattern.compile("[a-zA-Z][\\w]*(\\.[a-zA-Z_][\\w]*)+");
    public final Filter filter;
    public volatile long nativeHandle = -1L;

    public AppCacheScanner(ScanOptions options, Listener listener) {
        this.options = options;
        this.listener = listener;
        this.context = AppContext.context;
        this.prefix = new File(Environment.getExternalStorageDirectory(), "Android/data").getPath();
        this.filter = packageName -> {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
                return !options.enabled || info.enabled;
            } catch (Exception e) {
                return false;
            }
        };
    }

    public static final void run(AppCacheScanner scanner) {
        try {
            NativeUtils utils = NativeUtils.INSTANCE;
            scanner.nativeHandle = utils.nativeCreateScanAppCache(scanner.prefix, NATIVE_THREADS);
            utils.nativeStartScanAppCache(scanner.nativeHandle, new JunkScanCallback(scanner));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        scanner.nativeHandle = -1L;
        scanner.listener.onError(null);
    }

    public interface Filter {
        boolean accept(String packageName);
    }

    public interface Listener {
        void onJunkFound(AppJunkInfo appJunkInfo);

        /** Also called with null when the scan has ended. */
        void onError(CleanError error);
    }
}
