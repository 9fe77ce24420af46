package com.lorvono.landroids.acts.support;

/** A cache entry's key and value parts (joined by {@link CacheKeys#buildKey}). */
public class CacheKey {
    public final String key;
    public final String value;

    public CacheKey(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
