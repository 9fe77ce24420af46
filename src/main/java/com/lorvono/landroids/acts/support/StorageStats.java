package com.lorvono.landroids.acts.support;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.storage.StorageManager;

/** Sizes of the data partition, and the cache bytes of all apps and of this app. */
public final class StorageStats {

    public static long getTotalBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    public static long getFreeBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /** {cache bytes of all apps of this user, cache bytes of this app}, or an empty array when unknown. */
    public static long[] queryStats() {
        try {
            Context context = AppContext.context;
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            long all = manager.queryStatsForUser(StorageManager.UUID_DEFAULT, Process.myUserHandle()).getCacheBytes();
            long own = manager.queryStatsForUid(StorageManager.UUID_DEFAULT, Process.myUid()).getCacheBytes();
            return new long[]{all, own};
        } catch (Throwable e) {
            return new long[0];
        }
    }
}
