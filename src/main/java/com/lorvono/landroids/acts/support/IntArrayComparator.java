/*
 * Orders int arrays by their first element, ascending; the owner argument to the constructor is
 * not used.
 */
package com.lorvono.landroids.acts.support;

import java.util.Comparator;

public class IntArrayComparator implements Comparator<int[]> {
    @Override
    public int compare(int[] intArr1, int[] intArr2) {
        return intArr1[0] - intArr2[0];
    }

    public IntArrayComparator(ComparatorOwner owner) {
    }
}
