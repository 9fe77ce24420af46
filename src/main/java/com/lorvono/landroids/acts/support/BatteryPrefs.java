package com.lorvono.landroids.acts.support;

import android.content.Context;

/** The battery monitor's saved state: when the battery became full and how long it has been kept full. */
public final class BatteryPrefs {
    public static final BatteryPrefs INSTANCE = new BatteryPrefs();
    public static final String PREFS_NAME = "battery_monitor";
    public static final String KEY_FULL_TIME = "full_time";
    public static final String KEY_FULL_DURATION = "full_duration";

    public static Context context;

    public Context getContext() {
        return context;
    }

    public void putFullTime(long time) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_FULL_TIME, time).apply();
    }

    public void putFullDuration(long duration) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_FULL_DURATION, duration).apply();
    }
}
