package com.lorvono.landroids.acts.support;

public class CacheSettings {
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static int getCacheLimit() {
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        // loaded from preferences on first use, then cached
        if (tracker.cacheLimit == -1) {
            tracker.cacheLimit = PrefStore.Companion.get(ForegroundTracker.PREFS_NAME).getInt(ForegroundTracker.KEY_CACHE_LIMIT, 0);
        }
        return tracker.cacheLimit;
    }
}
