package com.lorvono.landroids.acts.support;

/**
 * Interstitial ads on leaving the main screen: when the last one was shown and how many were shown that day,
 * and the slot holding the one ready to show.
 */
public final class AdConfig {
    public static final KeyValueStore store = KeyValueStore.Companion.open("interstitial_policy");
    public static final String countKey = "shown_count";
    public static final String timeKey = "last_shown_time";
    public static final InterstitialSource.Slot interstitialSource = new InterstitialSource.Slot();
}
