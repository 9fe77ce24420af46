/*
 * Binder callback for a package data request: it stores the outcome in a shared one-element array
 * and wakes a thread waiting on the shared condition.
 */
package com.lorvono.landroids.acts.support;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DeleteObserver extends PackageDataObserver.Stub {
    public final boolean[] result;
    public final ReentrantLock lock;
    public final Condition condition;

    public DeleteObserver(boolean[] result, ReentrantLock lock, Condition condition) {
        this.result = result;
        this.lock = lock;
        this.condition = condition;
    }

    @Override
    public void onPackageDeleted(String packageName, boolean succeeded) {
        Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
        // The result is written before the lock is taken; the waiting thread reads it after its
        // await returns.
        result[0] = succeeded;

        // signal must run while holding the lock that owns the condition, otherwise it throws
        // IllegalMonitorStateException.
        lock.lock();
        condition.signal();
        lock.unlock();
    }
}
