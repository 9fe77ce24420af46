/*
 * Orders Integers from largest to smallest by subtracting the first from the second; for example,
 * compare(3, 7) gives 4, so 7 sorts first.
 */
package com.lorvono.landroids.acts.support;

import java.util.Comparator;

public class ReverseIntComparator implements Comparator {
    public ReverseIntComparator(AppListAdapter appListAdapter) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        Integer first = (Integer) obj;
        return ((Integer) obj2).intValue() - first.intValue();
    }
}
