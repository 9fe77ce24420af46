package com.lorvono.landroids.acts.support;

import java.util.Map;

/** Fills a map in a chain of calls. */
public final class MapHelper {

    private MapHelper() {
    }

    /** Puts key to value in map, and hands back nextKey for the next link of the chain. */
    public static String putEntry(String nextKey, Map<String, String> map, String key, String value) {
        map.put(key, value);
        return nextKey;
    }
}
