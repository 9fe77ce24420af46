/*
 * Looks up hidden PackageManager methods by reflection once, in the constructor, then uses them to
 * fetch a package's storage figures and to clear its data through Binder observers. Each query
 * builds its own lock, condition and result holder and passes them to an observer. It then invokes
 * the reflected method and blocks for up to one second on the condition. The observer fills the
 * holder and signals. A missing or late callback therefore yields null or false.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.pm.PackageManager;

import com.oh.clean.data.AppStorageInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Reads package storage information and clears app caches.
 *
 * <p>This reader uses reflection to access hidden PackageManager methods.
 * It obtains statistics asynchronously via {@link PackageStatsObserver} and can clear
 * package caches using {@link PackageDataObserver}. When these hidden methods are not
 * available it returns {@code null} or {@code false}.
 */
public final class PackageSizeReader implements StorageInfoSource {
    public final Context context;
    /**
     * Each Method stays null when its lookup failed, and the query methods check this before use.
     */
    public Method getPackageSizeMethod;
    public Method deleteMethod;
    public Method freeStorageMethod;

    public PackageSizeReader(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        this.context = context;

        PackageManager pm = context.getPackageManager();
        Preconditions.checkParameterNotNull(pm, StringDecoder.decode(""));
        try {
            // Uses a public lookup on the manager's runtime class; a failure is caught and only
            // logged, leaving the field null.
            getPackageSizeMethod = pm.getClass().getMethod(StringDecoder.decode(""), String.class, PackageStatsObserver.class);
            if (getPackageSizeMethod != null) {
                getPackageSizeMethod.setAccessible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            Preconditions.concat(StringDecoder.decode(""), e);
        }
        try {
            freeStorageMethod = pm.getClass().getMethod(
                    StringDecoder.decode(""), String.class, PackageDataObserver.class);
            if (freeStorageMethod != null) {
                freeStorageMethod.setAccessible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            Preconditions.concat(StringDecoder.decode(""), e);
        }
        try {
            deleteMethod = pm.getClass().getMethod(StringDecoder.decode(""), String.class, PackageDataObserver.class);
            if (deleteMethod != null) {
                deleteMethod.setAccessible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            Preconditions.concat(StringDecoder.decode(""), e);
        }
    }

    @Override
    public AppStorageInfo getStorageInfo(String packageName) {
        Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
        // Without the reflected method no query is possible, so null is returned at once.
        if (getPackageSizeMethod == null) {
            return null;
        }

        // Capacity is one because the observer adds at most one entry, and only when its callback
        // reports success.
        final List<AppStorageInfo> list = new ArrayList<>(1);
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        try {
            PackageStatsObserver.Stub observer = new StatsObserver(packageName, list, lock, condition);
            // The invoke returns before the stats exist; they arrive later on the observer,
            // possibly on another thread.
            getPackageSizeMethod.invoke(this.context.getPackageManager(), packageName, observer);

            // wait up to one second for the observer's callback
            lock.lock();
            // The await result is ignored, so a timeout and a signal look the same here; an empty
            // list after either means no data.
            condition.await(1, TimeUnit.SECONDS);
            lock.unlock();
        } catch (Exception e) {
            // Reflection and wait failures are logged and fall through, so the method still
            // returns whatever the list holds.
            e.printStackTrace();
            Preconditions.concat(StringDecoder.decode(""), e);
        }

        AppStorageInfo result = null;
        // An empty list means failure or no callback within the wait, giving null.
        if (list.size() > 0) {
            result = list.get(0);
        }
        return result;
    }

    @Override
    public boolean clearCache(String packageName) {
        Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
        // Only deleteMethod is used here; without it the method returns false.
        if (deleteMethod == null) {
            return false;
        }

        final boolean[] result = new boolean[1];
        // Starts false so that a callback that never comes reads as failure.
        result[0] = false;

        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        try {
            PackageDataObserver.Stub observer = new DeleteObserver(result, lock, condition);
            deleteMethod.invoke(context.getPackageManager(),
                    packageName, observer);

            // wait up to one second for the observer's callback
            lock.lock();
            condition.await(1, TimeUnit.SECONDS);
            lock.unlock();
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.concat(StringDecoder.decode(""), e);
        }

        // True only if the observer reported success before this read.
        return result[0];
    }

    public static final String DESCRIPTOR = StringDecoder.decode("");
}
