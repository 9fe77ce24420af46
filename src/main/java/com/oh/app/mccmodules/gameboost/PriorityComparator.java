/*
 * Orders package names so that names in ProcessScanner.whitelist come first; refreshGameList sorts
 * the game list with it.
 */
package com.oh.app.mccmodules.gameboost;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.ProcessScanner;

import java.util.Comparator;

// Entries contained in the whitelist sort before the others
public final class PriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        String str = (String) t;
        // Whitelisted names get key 0 and others get 1, so whitelisted names sort first and two
        // names in the same group compare equal.
        Integer valueOf = !ProcessScanner.whitelist.contains(str) ? 1 : 0;
        String str2 = (String) t2;
        return AnalyticsHub.CollectionUtils.compareValues(valueOf, !ProcessScanner.whitelist.contains(str2) ? 1 : 0);
    }
}
