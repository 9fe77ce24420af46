/*
 * Keeps rating-prompt state in a key-value store: a last time, a start time, and a number saved
 * with the start. Every method opens the store by PREFS_NAME again instead of keeping a handle.
 * shouldPrompt relies on values saved earlier by recordStart.
 */
package com.lorvono.landroids.acts.support;

public final class RatingPrefs {

    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_LAST_TIME = StringDecoder.decode("");
    public static final String KEY_START_TIME = StringDecoder.decode("");
    public static final String KEY_VERSION = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static final long getLastTime() {
        // Returns 0 when no time has been saved yet.
        return KeyValueStore.Companion.open(PREFS_NAME).getLong(KEY_LAST_TIME, 0);
    }

    public static final void setLastTime(long time) {
        KeyValueStore.Companion.open(PREFS_NAME).putLong(KEY_LAST_TIME, time);
    }

    public static final void recordStart(long timeMillis) {
        KeyValueStore prefs = KeyValueStore.Companion.open(PREFS_NAME);
        prefs.putLong(KEY_START_TIME, timeMillis);
        // The current CacheSettings.getCacheLimit() result is saved under KEY_VERSION next to the
        // start time, so shouldPrompt can compare against it later.
        prefs.putInt(KEY_VERSION, CacheSettings.getCacheLimit());
    }

    public static final boolean shouldPrompt() {
        int version = KeyValueStore.Companion.open(PREFS_NAME).getInt(KEY_VERSION, -1);
        // True if under 120000 ms, that is two minutes, have passed since the saved start, or if
        // the saved number still equals the current cache limit; without a saved start the default
        // 0 makes the elapsed time large, so only the second test can then succeed.
        return System.currentTimeMillis() - KeyValueStore.Companion.open(PREFS_NAME).getLong(KEY_START_TIME, 0) < 120000
                || version == CacheSettings.getCacheLimit();
    }
}
