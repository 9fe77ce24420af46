/*
 * Compares two Comparables in descending natural order by calling compareTo with the arguments
 * swapped, and returns the natural-order comparator as its reverse.
 */
package com.lorvono.landroids.acts.support;

import java.util.Comparator;

public final class ReverseComparableComparator implements Comparator {
    public static final ReverseComparableComparator INSTANCE = new ReverseComparableComparator();

    @Override
    public int compare(Object a, Object b) {
        Comparable ca = (Comparable) a;
        Comparable cb = (Comparable) b;

        // Both arguments are checked for null before comparing, each with its own message string.
        Intrinsics.checkNotNull(ca, Strings.decode("AA=="));
        Intrinsics.checkNotNull(cb, Strings.decode("Aw=="));
        // For 3 and 5 this returns 5.compareTo(3), which is positive, so 3 sorts after 5.
        return cb.compareTo(ca);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }
}
