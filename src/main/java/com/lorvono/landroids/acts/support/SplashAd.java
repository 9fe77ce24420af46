package com.lorvono.landroids.acts.support;

import android.app.Activity;

/** A full-screen ad shown when the main screen opens; the slot holds the one ready to show, if any. */
public abstract class SplashAd {
    public abstract String getPlacement();

    public abstract String getSourceName();

    public abstract void show(Activity activity, ActivityCallback callback);

    public static final class Slot {
        public SplashAd source;

        public SplashAd getSource() {
            return source;
        }
    }
}
