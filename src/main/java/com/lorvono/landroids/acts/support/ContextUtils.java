package com.lorvono.landroids.acts.support;

import android.content.Context;

/** Keeps the application's base context from the moment it is attached, before onCreate runs. */
public final class ContextUtils {
    public static Context baseContext;

    public static void attachContext(Context context) {
        baseContext = context;
    }
}
