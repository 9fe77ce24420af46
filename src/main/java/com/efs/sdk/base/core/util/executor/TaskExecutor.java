/*
 * Runs Runnables on a shared pool of two threads with a queue of Integer.MAX_VALUE capacity.
 * submit turns any submission failure into a logged error.
 */
package com.efs.sdk.base.core.util.executor;

import com.lorvono.landroids.acts.support.Strings;
import com.efs.sdk.base.core.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            2, 2,
            10L, TimeUnit.MINUTES,
            new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE),
            // 队列满时扔掉等待最久的任务
            new ThreadPoolExecutor.DiscardOldestPolicy()
    );

    /**
     * Returns null instead of throwing when executor.submit fails, for example with a
     * RejectedExecutionException after shutdown, so callers must check the Future.
     */
    public static Future<?> submit(Runnable task) {
        try {
            return executor.submit(task);
        } catch (Throwable e) {
            Log.e(Strings.decode(""), Strings.decode(""), e);
        }
        return null;
    }
}
