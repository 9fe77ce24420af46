package com.lorvono.landroids.acts.support;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads a list off the main thread (loadAll), then works on its items with up to `threads` threads (process) and hands
 * each result to onLoaded, with finished true for the last one.
 */
public abstract class BackgroundLoader {
    public final int threads;

    public BackgroundLoader(int threads) {
        this.threads = threads;
    }

    public abstract List<?> loadAll();

    public abstract Object process(int index, Object item);

    public abstract void onLoaded(boolean finished, Object result);

    public final void start() {
        new Thread(() -> {
            List<?> items = loadAll();
            if (items.isEmpty()) {
                onLoaded(true, null);
                return;
            }
            ExecutorService pool = Executors.newFixedThreadPool(threads);
            AtomicInteger done = new AtomicInteger();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                pool.execute(() -> {
                    Object result = null;
                    try {
                        result = process(index, items.get(index));
                    } finally {
                        synchronized (done) {
                            onLoaded(done.incrementAndGet() == items.size(), result);
                        }
                    }
                });
            }
            pool.shutdown();
        }).start();
    }
}
