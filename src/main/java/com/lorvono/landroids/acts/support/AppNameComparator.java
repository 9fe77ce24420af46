/*
 * Compares AppInfoItem titles through CollectionUtils.compareValues, first argument first; a
 * non-AppInfoItem element throws ClassCastException.
 */
package com.lorvono.landroids.acts.support;

import java.util.Comparator;

public final class AppNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return AnalyticsHub.CollectionUtils.compareValues(((AppInfoItem) t).title, ((AppInfoItem) t2).title);
    }
}
