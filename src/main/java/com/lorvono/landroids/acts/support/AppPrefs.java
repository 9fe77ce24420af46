package com.lorvono.landroids.acts.support;

public final class AppPrefs {

    public static final String prefsName = StringDecoder.decode("");

    public static final String countKey;
    public static final String timeKey;

    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
        timeKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static final long getLastTime() {
        return KeyValueStore.Companion.open(prefsName).getLong(timeKey, 0L);
    }

    public static final void recordTime(long j) {
        KeyValueStore.Companion.open(prefsName).putLong(timeKey, j);
        KeyValueStore.Companion.open(prefsName).putInt(countKey, KeyValueStore.Companion.open(prefsName).getInt(countKey, 0) + 1);
    }
}
