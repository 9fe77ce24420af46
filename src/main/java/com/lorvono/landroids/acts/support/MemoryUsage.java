package com.lorvono.landroids.acts.support;

import android.app.ActivityManager;
import android.content.Context;

/** The device memory: {total, available} in bytes (0s when the system does not tell). */
public final class MemoryUsage {

    public static long[] getMemoryValues() {
        ActivityManager am = (ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return new long[]{0L, 0L};
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return new long[]{info.totalMem, info.availMem};
    }
}
