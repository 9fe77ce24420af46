package com.lorvono.landroids.acts.support;

import android.util.Log;

/** Error log lines of the app's helpers. */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void e(String tag, Object message) {
        Log.e(tag, String.valueOf(message));
    }
}
