package com.lorvono.landroids.acts.support;

/** Where the Wi-Fi security check keeps the time of its last scan. */
public final class PreferenceKeys {
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_LAST_SCAN_TIME = StringDecoder.decode("");
}
