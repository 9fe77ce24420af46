package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Daily show and click limits of an ad source (showLimit, clickLimit of its config; 0 = no limit): a source
 * that reached one of them is not loaded again that day.
 */
public final class AdDisplayLimiter {
    public static final AdDisplayLimiter INSTANCE = new AdDisplayLimiter();
    public static final String PREFS_NAME = "oh_ad_display_limits";
    public static final String KIND_SHOW = "show_";
    public static final String KIND_CLICK = "click_";
    public static final String KEY_DAY = "day";

    public final boolean canLoad(AdConfig2 config) {
        Preconditions.checkNotNull(config, StringDecoder.decode(""));
        if (config.showLimit > 0 && getCount(KIND_SHOW, config) >= config.showLimit) {
            return false;
        }
        return config.clickLimit <= 0 || getCount(KIND_CLICK, config) < config.clickLimit;
    }

    public final void recordShow(AdConfig2 config) {
        increase(KIND_SHOW, config);
    }

    public final void recordClick(AdConfig2 config) {
        increase(KIND_CLICK, config);
    }

    public final int getCount(String kind, AdConfig2 config) {
        return prefs().getInt(kind + config.buildKey(), 0);
    }

    private void increase(String kind, AdConfig2 config) {
        SharedPreferences prefs = prefs();
        String key = kind + config.buildKey();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    // Counts start over on a new day
    private SharedPreferences prefs() {
        SharedPreferences prefs = AppBootstrap.INSTANCE.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long today = System.currentTimeMillis() / (24L * 60 * 60 * 1000);
        if (prefs.getLong(KEY_DAY, -1L) != today) {
            prefs.edit().clear().putLong(KEY_DAY, today).apply();
        }
        return prefs;
    }
}
