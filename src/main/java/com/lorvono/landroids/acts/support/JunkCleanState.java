package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.junkclean.data.AppJunkInfoData;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved state of junk clean: the last scan's results and when the last clean ran.
 * A scan result or a clean counts for RESULT_VALID_MS; within it the app shows the result instead of scanning again.
 */
public final class JunkCleanState {
    public static final JunkCleanState INSTANCE = new JunkCleanState();

    public static final String STORE_NAME = "junk_clean";
    public static final String KEY_CACHE_LIMIT = "cache_limit";
    public static final String KEY_SCAN_TIME = "scan_time";
    public static final String KEY_TOTAL_SIZE = "total_size";
    public static final String KEY_STORAGE_INFOS = "storage_infos";
    public static final String KEY_CACHE_JUNK_INFOS = "cache_junk_infos";
    public static final String KEY_JUNK_INFOS = "junk_infos";
    public static final String KEY_RESIDUAL_INFOS = "residual_infos";
    public static final String KEY_CLEAN_SIZE = "clean_size";
    public static final String KEY_CLEAN_TIME = "clean_time";
    public static final String KEY_TOTAL_CLEAN_SIZE = "total_clean_size";
    public static final long RESULT_VALID_MS = 5 * 60 * 1000L;

    public static boolean detailPending;

    public static KeyValueStore store() {
        return KeyValueStore.Companion.open(STORE_NAME);
    }

    /** A scan finished within RESULT_VALID_MS and nothing was cleaned after it. */
    public final boolean hasSavedResults() {
        long scanTime = store().getLong(KEY_SCAN_TIME, 0L);
        long now = System.currentTimeMillis();
        return scanTime > 0 && now - scanTime < RESULT_VALID_MS && store().getLong(KEY_CLEAN_TIME, 0L) < scanTime;
    }

    public final List<AppJunkInfo> getCachedJunkInfos() {
        AppJunkInfoData data = store().getParcelable(KEY_JUNK_INFOS, AppJunkInfoData.class, new AppJunkInfoData());
        return new ArrayList<>(data.junkInfos);
    }

    /** Junk of every kind found by the last scan. */
    public final List<AppJunkInfo> getAppJunkInfos() {
        List<AppJunkInfo> infos = new ArrayList<>(JunkScanner.cacheJunkInfos);
        infos.addAll(JunkScanner.junkInfos);
        infos.addAll(JunkScanner.residualInfos);
        return infos;
    }

    /** Records a finished clean of {@code size} bytes. */
    public final void setCleanedSize(long size) {
        store().putLong(KEY_CLEAN_TIME, System.currentTimeMillis());
        store().putLong(KEY_TOTAL_CLEAN_SIZE, store().getLong(KEY_TOTAL_CLEAN_SIZE, 0L) + size);
    }

    /** A clean ran within RESULT_VALID_MS. */
    public final boolean isCleaned() {
        long cleanTime = store().getLong(KEY_CLEAN_TIME, 0L);
        return cleanTime > 0 && System.currentTimeMillis() - cleanTime < RESULT_VALID_MS;
    }

    public final boolean isScanning() {
        return JunkScanner.INSTANCE.isScanning();
    }
}
