/*
 * Singleton deciding whether stored state is current. It matches a stored int against
 * CacheSettings.getCacheLimit, and otherwise accepts a stored time within the last ten minutes.
 */
package com.lorvono.landroids.acts.support;

public final class VersionChecker {
    
    
    public static final String TIME_KEY = Strings.decode("");
    public static final String VERSION_KEY = Strings.decode("");
    public static final String PREF_NAME = Strings.decode("");
    

    public static final VersionChecker INSTANCE = new VersionChecker();
    
    
    public final boolean isUpToDate() {
    
        final KeyValueStore prefs = KeyValueStore.Companion.open(PREF_NAME);

        final int version = CacheSettings.getCacheLimit();
        // A missing value reads as -1, so it only matches a limit of -1.
        int key = prefs.getInt(VERSION_KEY, -1);
        if (version == key) {
            return true;
        }
    
        long time = prefs.getLong(TIME_KEY, 0L);
        
        // The window is 600,000 ms; a missing time reads as 0, so the check fails.
        return System.currentTimeMillis() - time <= 10 * 60 * 1000;
        
    }
    
    
}
