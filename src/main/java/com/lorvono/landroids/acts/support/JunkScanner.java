/*
 * Runs a junk scan made of four concurrent tasks, a storage query, an app cache scan and two
 * JunkScanner2 scans, gathering results into shared static lists and a running byte total, then
 * persists them through KeyValueStore. startScan resets state and sets pendingTasks to 4; each
 * task's finishing callback calls finishPhase, which posts a phase notification and saves once the
 * counter reaches zero. Found items raise totalSize and go through throttleProgress, which posts
 * progress at most every 200 ms. This class notifies listeners only through mainHandler posts.
 * When a saved result exists, startScan and isScanNeeded reload it instead of scanning.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.oh.app.mccmodules.junkclean.data.AppJunkInfoData;
import com.oh.app.mccmodules.junkclean.data.AppStorageData;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class JunkScanner {

    /**
     * Receives scan events: onPhaseDone with phases 0 to 3, onProgress with the running total in
     * bytes, onComplete with the final total.
     */
    public interface ScanListener {
        void onPhaseDone(int phase);
        void onProgress(long bytes);
        void onComplete(long total);
    }

    public static final JunkScanner INSTANCE = new JunkScanner();

    public static final ArrayList<AppStorageInfo> storageInfos = new ArrayList<>();
    public static final ArrayList<AppJunkInfo> cacheJunkInfos = new ArrayList<>();
    public static final ArrayList<AppJunkInfo> junkInfos = new ArrayList<>();
    public static final ArrayList<AppJunkInfo> residualInfos = new ArrayList<>();
    public static final AtomicLong totalSize = new AtomicLong(0);
    /**
     * Scan tasks still running; above zero means a scan is in progress, which blocks a second
     * startScan and makes loadResults return early.
     */
    public static AtomicInteger pendingTasks = new AtomicInteger(0);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write so listeners can be added or removed while a notification loop iterates.
     */
    public static final CopyOnWriteArraySet<ScanListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Time of the last posted progress update, used by throttleProgress to keep the 200 ms gap.
     */
    public static long lastNotifyTime = 0;

    public static boolean storageDone = false;
    public static boolean phaseOneDone = false;
    public static boolean phaseTwoDone = false;
    public static boolean phaseThreeDone = false;

    public static final String TAG = StringDecoder.decode("");

    /**
     * A saved result is reloaded and then re-saved, which refreshes the stored scan time and posts
     * onComplete with the loaded total.
     */
    public final void startScan() {
        Preconditions.concat(StringDecoder.decode(""), pendingTasks.get());
        if (pendingTasks.get() > 0) return;
        if (JunkCleanState.INSTANCE.hasSavedResults()) {
            loadResults();
            saveResults();
            return;
        }

        // Backdating by 200 ms lets the first throttleProgress call post at once.
        lastNotifyTime = System.currentTimeMillis() - 200;
        totalSize.set(0);
        // Set before any result arrives because throttleProgress posts only while this is above
        // zero; each of the four tasks decrements it once in finishPhase.
        pendingTasks.set(4);
        storageInfos.clear();
        cacheJunkInfos.clear();
        junkInfos.clear();
        residualInfos.clear();
        storageDone = false;
        phaseOneDone = false;
        phaseTwoDone = false;
        phaseThreeDone = false;

        // With at least two values, their difference becomes one storage entry, counted before the
        // service scans begin.
        long[] s = StorageStats.queryStats();
        if (s.length >= 2) {
            AppStorageInfo si = new AppStorageInfo();
            si.setPath(StringDecoder.decode(""));
            si.cacheSize = s[0] - s[1];
            storageInfos.add(si);
            totalSize.addAndGet(si.cacheSize);
            throttleProgress();
        }

        new CleanServiceConnector(null).scanWithTimeout(new StorageCallback());

        AppCacheScanClient dispatcher = new AppCacheScanClient(null, 1);
        AppCacheScanClient.Callback cacheCallback = new CacheJunkCallback();
        // 服务已连接则直接执行扫描，否则先绑定 CleanService；30 秒后触发超时处理
        if (dispatcher.pendingScan == null) {
            CancelFlag state = new CancelFlag();
            Runnable runnable = () -> AppCacheScanClient.startScan(dispatcher, state, cacheCallback);
            BinderWrapper pending = new BinderWrapper(dispatcher, state, cacheCallback, runnable);
            dispatcher.pendingScan = pending;
            BindCallbackInvoker action = new BindCallbackInvoker(runnable, pending);
            IRemoteService service = CleanServiceHolder.service;
            if (service != null) {
                action.invoke(service);
            } else {
                ConfigureCacheAction request = new ConfigureCacheAction(action);
                Context context = AppContext.context;
                Intent intent = new Intent(context, CleanService.class);
                Context context1 = AppContext.context;
                context1.bindService(intent, new CleanServiceConnection(request), Context.BIND_AUTO_CREATE);
            }
            dispatcher.handler.postDelayed(() -> AppCacheScanClient.onTimeout(runnable), 30000L);
        }

        // Phases 2 and 3 use two separate JunkScanner2 instances with different tags; their
        // results go to junkInfos and residualInfos respectively.
        JunkScanner2 s2 = new JunkScanner2(null, 1);
        s2.scanJunkInfo(JunkScanner2.TAG,
                new PhaseTwoCallback());

        JunkScanner2 s3 = new JunkScanner2(null, 1);
        s3.scanJunkInfo(JunkScanner2.CLEAN_TAG,
                new PhaseThreeCallback());
    }

    /**
     * Posts the phase notification, then decrements the task counter; the call that brings it to
     * zero saves, so saving happens once per scan when each task finishes exactly once.
     */
    public static final void finishPhase(JunkScanner manager, int phase) {
        mainHandler.post(() -> notifyPhase(phase));
        if (pendingTasks.decrementAndGet() == 0) {
            manager.saveResults();
        }
    }

    /**
     * Writes the cache limit, scan time, total and each result list, wrapped in parcelable
     * holders, to the JunkCleanState store, then posts onComplete with the total read at the
     * start.
     */
    public final void saveResults() {
        long total = totalSize.get();
        StringDecoder.decode("");

        int cacheLimit = CacheSettings.getCacheLimit();
        KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).putInt(JunkCleanState.KEY_CACHE_LIMIT, cacheLimit);
        KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).putLong(JunkCleanState.KEY_SCAN_TIME, System.currentTimeMillis());
        KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).putLong(JunkCleanState.KEY_TOTAL_SIZE, total);

        AppStorageData storageData = new AppStorageData();
        storageData.storageInfos.addAll(storageInfos);
        KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).putParcelable(JunkCleanState.KEY_STORAGE_INFOS, storageData);

        AppJunkInfoData cacheJunkData = new AppJunkInfoData();
        cacheJunkData.junkInfos.addAll(cacheJunkInfos);
        KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).putParcelable(JunkCleanState.KEY_CACHE_JUNK_INFOS, cacheJunkData);

        AppJunkInfoData junkData = new AppJunkInfoData();
        junkData.junkInfos.addAll(junkInfos);
        KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).putParcelable(JunkCleanState.KEY_JUNK_INFOS, junkData);

        AppJunkInfoData residualData = new AppJunkInfoData();
        residualData.junkInfos.addAll(residualInfos);
        KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).putParcelable(JunkCleanState.KEY_RESIDUAL_INFOS, residualData);

        mainHandler.post(() -> notifyComplete(total));
    }

    /**
     * Refills the four lists from the store, passing empty wrappers as defaults, and recomputes
     * totalSize from the loaded sizes; during a scan it does nothing so the running lists are not
     * wiped.
     */
    public final void loadResults() {
        if (pendingTasks.get() > 0) return;
        storageInfos.clear();
        cacheJunkInfos.clear();
        junkInfos.clear();
        residualInfos.clear();

        Parcelable storageData = KeyValueStore.Companion.open(JunkCleanState.STORE_NAME)
                .getParcelable(JunkCleanState.KEY_STORAGE_INFOS, AppStorageData.class, new AppStorageData());
        storageInfos.addAll(((AppStorageData) storageData).storageInfos);
        Parcelable cacheJunkData = KeyValueStore.Companion.open(JunkCleanState.STORE_NAME)
                .getParcelable(JunkCleanState.KEY_CACHE_JUNK_INFOS, AppJunkInfoData.class, new AppJunkInfoData());
        cacheJunkInfos.addAll(((AppJunkInfoData) cacheJunkData).junkInfos);
        // junkInfos come from JunkCleanState rather than from the stored KEY_JUNK_INFOS wrapper.
        junkInfos.addAll(JunkCleanState.INSTANCE.getCachedJunkInfos());
        Parcelable residualData = KeyValueStore.Companion.open(JunkCleanState.STORE_NAME)
                .getParcelable(JunkCleanState.KEY_RESIDUAL_INFOS, AppJunkInfoData.class, new AppJunkInfoData());
        residualInfos.addAll(((AppJunkInfoData) residualData).junkInfos);

        long t = 0;
        for (AppStorageInfo info : storageInfos) t += info.cacheSize;
        for (AppJunkInfo info : cacheJunkInfos) t += info.fileSize;
        for (AppJunkInfo info : junkInfos) t += info.fileSize;
        for (AppJunkInfo info : residualInfos) t += info.fileSize;
        totalSize.set(t);
    }

    public static final void notifyPhase(int phase) {
        for (ScanListener l : listeners) l.onPhaseDone(phase);
    }

    public static final void notifyComplete(long total) {
        for (ScanListener l : listeners) l.onComplete(total);
    }

    public static final void notifyProgress(long bytes) {
        for (ScanListener l : listeners) l.onProgress(bytes);
    }

    /**
     * Posts only while a scan runs and at least 200 ms after the last post; updates inside the gap
     * are dropped, not queued, so calls at 0, 150 and 210 ms post at 0 and 210. The total is read
     * before posting so listeners get the value of that moment.
     */
    public final void throttleProgress() {
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime >= 200 && pendingTasks.get() > 0) {
            lastNotifyTime = now;
            long t = totalSize.get();
            mainHandler.post(() -> notifyProgress(t));
        }
    }

    /**
     * Phase 0: each storage entry is added and counted; onFailed ends the phase through
     * finishPhase.
     */
    public static final class StorageCallback implements CleanServiceConnector.CleanCallback {
        @Override
        public void onSuccess(AppStorageInfo data) {
            storageInfos.add(data);
            totalSize.addAndGet(data.cacheSize);
            JunkScanner.INSTANCE.throttleProgress();
        }

        @Override
        public void onFailed() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            storageDone = true;
            finishPhase(JunkScanner.INSTANCE, 0);
        }
    }

    public static final class CacheJunkCallback implements AppCacheScanClient.Callback {
        @Override
        public void onItem(AppJunkInfo data) {
            // Zero-size items are skipped, so they neither enter the lists nor trigger progress.
            if (data.fileSize == 0) return;
            junkInfos.add(data);
            cacheJunkInfos.add(data);
            // Each cache item goes into both junkInfos and cacheJunkInfos and its size is added
            // twice, once per list, matching how loadResults sums every list.
            totalSize.addAndGet(data.fileSize * 2);
            JunkScanner.INSTANCE.throttleProgress();
        }

        @Override
        public void onDone() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            phaseOneDone = true;
            finishPhase(JunkScanner.INSTANCE, 1);
        }
    }

    /**
     * Phase 2 items go only to junkInfos; onScanFailed ends the phase.
     */
    public static final class PhaseTwoCallback implements JunkScanner2.ScanListener {
        @Override
        public void onJunkFound(AppJunkInfo data) {
            if (data.fileSize == 0) return;
            junkInfos.add(data);
            totalSize.addAndGet(data.fileSize);
            JunkScanner.INSTANCE.throttleProgress();
        }

        @Override
        public void onScanFailed() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            phaseTwoDone = true;
            finishPhase(JunkScanner.INSTANCE, 2);
        }
    }

    /**
     * Phase 3 items go to residualInfos; onScanFailed ends the phase.
     */
    public static final class PhaseThreeCallback implements JunkScanner2.ScanListener {
        @Override
        public void onJunkFound(AppJunkInfo data) {
            if (data.fileSize == 0) return;
            residualInfos.add(data);
            totalSize.addAndGet(data.fileSize);
            JunkScanner.INSTANCE.throttleProgress();
        }

        @Override
        public void onScanFailed() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            phaseThreeDone = true;
            finishPhase(JunkScanner.INSTANCE, 3);
        }
    }

    public final boolean isScanning() {
        return pendingTasks.get() > 0;
    }

    /** Whether the junk screen has to scan: a scan runs now, or there is no valid saved result (else it is loaded). */
    public final boolean isScanNeeded() {
        if (isScanning() || !JunkCleanState.INSTANCE.hasSavedResults()) {
            return true;
        }
        loadResults();
        return false;
    }

    /**
     * Returns a copy so callers cannot change the shared list.
     */
    public final List<AppJunkInfo> getJunkInfos() {
        return new ArrayList<>(junkInfos);
    }
}
