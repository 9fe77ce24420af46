/*
 * Holds the executors a component dispatches work on: the IO and CPU executors come from an
 * ExecutorConfig, while a cached thread pool with normal-priority named threads is created here.
 * refreshExecutors replaces a shut-down IO or CPU executor with a new one built from the config's
 * core size, maximum size and keep-alive, unless the config marks that executor as fixed. Pause,
 * close and release flags, a per-key lock map and a label cache sit alongside as shared state.
 */
package com.lorvono.landroids.acts.support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class ExecutorManager {
    public final ExecutorConfig config;
    public Executor ioExecutor;
    public Executor cpuExecutor;
    public Executor cachedExecutor;
    public final Map<Integer, String> labelCache = Collections.synchronizedMap(new HashMap<Integer, String>());
    /**
     * Weak keys let a per-key lock be dropped once nothing else refers to its key string.
     */
    public final Map<String, ReentrantLock> keyLocks = new WeakHashMap<String, ReentrantLock>();
    public final AtomicBoolean isCloseRequested = new AtomicBoolean(false);
    public final AtomicBoolean isPaused = new AtomicBoolean(false);
    public final AtomicBoolean isReleased = new AtomicBoolean(false);
    public final Object lock = new Object();

    public ExecutorManager(ExecutorConfig config) {
        this.config = config;
        this.ioExecutor = config.ioExecutor;
        this.cpuExecutor = config.cpuExecutor;
        String threadName = StringDecoder.decode("");
        this.cachedExecutor = Executors.newCachedThreadPool(new NamedThreadFactory(threadName, Thread.NORM_PRIORITY));
    }

    // Recreates executors that were shut down, unless the config marks them as fixed
    public final void refreshExecutors() {
        // The cast requires the configured executor to be an ExecutorService; a running one is
        // kept as is.
        if (!config.ioFixed && ((ExecutorService) ioExecutor).isShutdown()) {
            ioExecutor = AnalyticsHub.CollectionUtils.createExecutor(
                    config.corePoolSize, config.maxPoolSize, config.keepAlive);
        }
        if (!config.cpuFixed && ((ExecutorService) cpuExecutor).isShutdown()) {
            cpuExecutor = AnalyticsHub.CollectionUtils.createExecutor(
                    config.corePoolSize, config.maxPoolSize, config.keepAlive);
        }
    }
}
