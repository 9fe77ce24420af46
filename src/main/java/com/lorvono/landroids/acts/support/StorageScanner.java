package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

/** Reads the sizes of every installed app on several threads (ParallelScanner). */
public final class StorageScanner {
    public final ScanOptions options;
    public final Listener listener;
    public final Context context;
    public final StorageInfoProvider storageReader;
    public final AppFilter appFilter;
    public final ScanTask scanTask;
    public volatile boolean cancelled;

    public StorageScanner(ScanOptions options, Listener listener) {
        this.options = options;
        this.listener = listener;
        this.context = AppContext.context;
        this.storageReader = new StorageInfoProvider();
        this.appFilter = app -> !options.enabled || app.enabled;
        this.scanTask = new ScanTask(this);
    }

    public static final class ScanTask extends ParallelScanner<String, AppStorageInfo> {
        public final StorageScanner scanner;

        public ScanTask(StorageScanner scanner) {
            super(4);
            this.scanner = scanner;
        }

        @Override
        public void process(boolean isEnd, AppStorageInfo info) {
            if (scanner.cancelled) {
                return;
            }
            if (isEnd) {
                scanner.listener.onError(null);
            } else {
                scanner.listener.onStorageInfo(info);
            }
        }
    }

    public interface AppFilter {
        boolean accept(ApplicationInfo app);
    }

    public interface Listener {
        void onStorageInfo(AppStorageInfo info);

        /** Also called with null when the scan has ended. */
        void onError(CleanError error);
    }
}
