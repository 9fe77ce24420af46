package com.lorvono.landroids.acts.support;

import android.util.Log;

/** Error log of the image loader. */
public final class Logger {
    public static void errorThrowable(Throwable e) {
        Log.e(Logger.class.getSimpleName(), String.valueOf(e.getMessage()), e);
    }
}
