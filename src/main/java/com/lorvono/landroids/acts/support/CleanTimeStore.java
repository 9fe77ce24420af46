package com.lorvono.landroids.acts.support;

/** When space clean last deleted files. */
public final class CleanTimeStore {
    public static final CleanTimeStore INSTANCE = new CleanTimeStore();
    public static final String lastCleanTimeKey = "space_clean_time";
    public static final KeyValueStore preferences = KeyValueStore.Companion.open(CacheSizeStore.PREF_NAME);
}
