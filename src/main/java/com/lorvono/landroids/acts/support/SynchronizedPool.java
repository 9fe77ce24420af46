/*
 * A fixed-capacity object pool whose acquire and release both run under one lock object, so
 * several threads can share it. The pooling logic itself is SimplePool's.
 */
package com.lorvono.landroids.acts.support;

import androidx.core.util.Pools;

/**
 * 同步池
 *
 */
public class SynchronizedPool<T> extends Pools.SimplePool<T> {

    public final Object lock = new Object();

    public SynchronizedPool(final int size) {
        super(size);
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(final T element) {
        synchronized (lock) {
            return super.release(element);
        }
    }

}
