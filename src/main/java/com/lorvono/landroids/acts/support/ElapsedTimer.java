/*
 * Measures elapsed time on the realtime clock: take a start from nowNanos, and elapsedMillis
 * converts the difference, so 2,500,000 ns gives 2.5 ms.
 */
package com.lorvono.landroids.acts.support;

import android.annotation.TargetApi;
import android.os.SystemClock;

public final class ElapsedTimer {
    public static final double NANOS_TO_MILLIS = 1d / Math.pow(10d, 6d);

    public static double elapsedMillis(final long start) {
        return ((double) (SystemClock.elapsedRealtimeNanos() - start)) * NANOS_TO_MILLIS;
    }

    @TargetApi(17)
    public static long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
