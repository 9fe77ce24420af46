package com.lorvono.landroids.acts.support;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the main screen while it lives, so that others can find it. */
public final class ActivityTracker2 {
    public static WeakReference<Activity> mainActivity = new WeakReference<>(null);

    public ActivityTracker2(Activity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        mainActivity = new WeakReference<>(activity);
    }
}
