package com.lorvono.landroids.acts.support;

/** Where space clean keeps the size its last scan found. */
public final class CacheSizeStore {
    public static final String PREF_NAME = "space_clean";
    public static final String KEY_CACHE_SIZE = "scanned_size";
}
