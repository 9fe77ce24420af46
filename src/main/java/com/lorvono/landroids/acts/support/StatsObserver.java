/*
 * Binder callback that turns a package's reported stats into an AppStorageInfo and adds it to a
 * list shared with the waiting caller. It then wakes that caller through the shared lock and
 * condition.
 */
package com.lorvono.landroids.acts.support;

import android.content.pm.PackageStats;

import com.oh.clean.data.AppStorageInfo;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class StatsObserver extends PackageStatsObserver.Stub {
    public final String packageName;
    public final List<AppStorageInfo> results;
    public final ReentrantLock lock;
    public final Condition condition;

    public StatsObserver(String packageName, List<AppStorageInfo> results, ReentrantLock lock, Condition condition) {
        this.packageName = packageName;
        this.results = results;
        this.lock = lock;
        this.condition = condition;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        Preconditions.checkNotNull(pStats, StringDecoder.decode(""));
        // A failed query adds nothing and leaves the caller's list empty, but the signal below
        // still runs, so the caller does not wait out its timeout.
        if (succeeded) {
            AppStorageInfo app = new AppStorageInfo();

            String packageName = this.packageName;
            Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
            // The label is the package name itself.
            app.label = packageName;

            PathFormatter formatter = PathFormatter.INSTANCE;
            String path = PathFormatter.format(this.packageName);

            app.setPath(path);
            app.cacheSize = pStats.cacheSize;
            app.dataSize = pStats.codeSize;
            app.totalSize = pStats.dataSize;

            // Added before the signal, so the list is already filled when the caller wakes from
            // it.
            results.add(app);
        }

        // Condition requires the lock to be held while signalling.
        lock.lock();
        condition.signal();
        lock.unlock();
    }
}
