/*
 * Exposes the launch count held on the shared ForegroundTracker. The count is read from
 * preferences once and reused after that.
 */
package com.lorvono.landroids.acts.support;

public class CacheSettings {
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * A value of -1 marks the count as not yet loaded; a preference that was never stored yields
     * 0.
     */
    public static int getCacheLimit() {
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        // loaded from preferences on first use, then cached
        if (tracker.launchCount == -1) {
            tracker.launchCount = KeyValueStore.INSTANCE.open(ForegroundTracker.PREFS_NAME).getInt(ForegroundTracker.PREF_LAUNCH_COUNT, 0);
        }
        return tracker.launchCount;
    }
}
