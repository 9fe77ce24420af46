package com.lorvono.landroids.acts.support;

/** Where the settings screen keeps its notification switch. */
public final class ConfigHolder2 {
    public static final String PREFS_NAME = "app_settings";
    public static final String KEY_NOTIFY_SETTING = "notify_setting_enabled";

    private ConfigHolder2() {
    }
}
