/*
 * Sends analytics events off the caller's thread. Each task packs the event name and any
 * parameters into a Bundle and calls a content provider at AnalyticsProvider's URI, using a shared
 * thread pool.
 */
package com.lorvono.landroids.acts.support;

import android.os.Bundle;

import com.oh.framework.analytics.AnalyticsProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EventLogger {
    public static final String TAG = StringCodec.decode("");
    /**
     * Runs 4 core and up to 20 threads with a 6-second idle timeout. Because the
     * LinkedBlockingQueue is unbounded, tasks queue behind the core threads and are not rejected
     * while the pool is running.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(
        4, 20, 6, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(), new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
            StringCodec.decode("");
            StringCodec.decode("");
            // Rejected tasks run on the calling thread
            try {
                // A rejected task runs inline, and anything it throws is logged instead of
                // reaching the caller of execute.
                r.run();
            } catch (Throwable th) {
                StringBuilders.logError("", StringBuilders.buildMessage(""), th);
            }
        }
    });

    public static void sendEvent(final String eventName, final String... eventParams) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Any failure here, including an unset AppContext.context or a provider error, is
                // caught inside the pool thread.
                try {
                    final Bundle extras = new Bundle();
                    // Parameters are added only when the varargs array is non-null; the event name
                    // is always set.
                    if (eventParams != null) {
                        extras.putStringArray(StringCodec.decode(""), eventParams);
                    }
                    extras.putString(StringCodec.decode(""), eventName);
                    AppContext.context.getContentResolver().call(AnalyticsProvider.getContentUri(), StringCodec.decode(""), null, extras);
                } catch (Throwable th) {
                    String message = StringCodec.decode("") + eventName + StringCodec.decode("") + th;
                }
            }
        });
    }
}
