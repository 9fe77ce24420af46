/*
 * Provides a shared fixed pool of four worker threads and a main-thread check that compares the
 * current thread with the thread of Android's main Looper.
 */
package com.lorvono.landroids.acts.support;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AppExecutors extends Executors2 {
    public final Object lock = new Object();
    public final ExecutorService executor;

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public AppExecutors() {
        // Each thread from this factory is named by formatting THREAD_NAME_FORMAT with a counter,
        // so the first thread gets 0, the next 1, and so on.
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger(0);
            public static final String THREAD_NAME_FORMAT = StringDecoder.decode("");

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(String.format(THREAD_NAME_FORMAT, counter.getAndIncrement()));
                return thread;
            }


        });
    }

}
