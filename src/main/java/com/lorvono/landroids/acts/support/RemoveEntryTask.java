/*
 * A Runnable that evicts one keyed Buffer from a StreamCache on the thread that runs it, renaming
 * that thread for the duration. The cache's evictor decides whether the entry goes. The listener
 * hears only of actual evictions, while a forced run drops the map entry either way.
 */
package com.lorvono.landroids.acts.support;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;

public final class RemoveEntryTask implements Runnable {
    public final String threadName;

    public final StreamCache cache;

    public final int key;

    public final Buffer value;

    public final int sizeLimit;

    public final boolean force;

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        // The finally block restores the thread's old name on every path, including exceptions.
        thread.setName(this.threadName);

        try {
            boolean removed = cache.evictor.evict(key, value, sizeLimit, force);
            if (removed) {
                // The listener is told only when the evictor reports a removal, not on a forced
                // drop.
                cache.listener.onEvicted(key, RemovalCause.EVICTED);
            }
            if (removed || force) {
                // The entries map is changed under the cache's monitor, so other code that locks
                // on cache sees a consistent map.
                synchronized (cache) {
                    cache.entries.remove(key);
                }
            }
        } catch (IOException e) {
        } finally {
            // When evict throws IOException, the entry stays and the listener is not called.
            thread.setName(oldName);
        }
    }

    public RemoveEntryTask(@NonNull String threadName, @NonNull StreamCache cache, int key, @NonNull Buffer value, int sizeLimit, boolean force) {
        this.threadName = threadName;
        this.cache = cache;
        this.key = key;
        this.value = value;
        this.sizeLimit = sizeLimit;
        this.force = force;
    }
}
