package com.lorvono.landroids.acts.support;

import android.app.Activity;

/** An interstitial ad ready to show on leaving the main screen; the slot holds the one ready, if any. */
public abstract class InterstitialSource {
    public abstract String getPlacement();

    public abstract String getSourceName();

    public abstract void show(Activity activity);

    public static final class Slot {
        public InterstitialSource source;

        public InterstitialSource getSource() {
            return source;
        }
    }
}
