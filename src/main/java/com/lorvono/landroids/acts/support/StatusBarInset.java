/*
 * Holds an activity plus a pixel size read once at class load from a named dimension resource. The
 * size is read through AppBootstrap's context, so that context must be available before this class
 * is first used.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.res.Resources;

public final class StatusBarInset {

    /**
     * Always null as declared.
     */
    public static final StatusBarInset instance = null;
    public static final Object lock = new Object();
    public static int statusBarHeight;
    public static final String statusBarViewTag = StringDecoder.decode("");
    public final Activity activity;

    static {
        // Reads a dimension resource looked up by name; 0 when it does not exist.
        Resources resources = AppBootstrap.INSTANCE.getContext().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""));
        statusBarHeight = resourceId > 0 ? resources.getDimensionPixelOffset(resourceId) : 0;
    }

    public StatusBarInset(Activity activity, ConstructorMarker marker) {
        this.activity = activity;
    }
}
