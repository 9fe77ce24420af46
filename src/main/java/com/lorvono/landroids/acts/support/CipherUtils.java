package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Lookups on arrays of TLS version and cipher suite names. */
public final class CipherUtils {

    private CipherUtils() {
    }

    /** The elements of first that are also in second, in first's order. */
    public static String[] intersect(String[] first, String[] second, Comparator comparator) {
        List<String> result = new ArrayList<>();
        for (String a : first) {
            if (indexOf(second, a, comparator) != -1) {
                result.add(a);
            }
        }
        return result.toArray(new String[0]);
    }

    public static boolean hasIntersection(String[] first, String[] second, Comparator comparator) {
        if (first.length == 0 || second == null || second.length == 0) {
            return false;
        }
        for (String a : first) {
            if (indexOf(second, a, comparator) != -1) {
                return true;
            }
        }
        return false;
    }

    /** The index of the first element equal to value by the comparator, or -1. */
    public static int indexOf(String[] array, String value, Comparator comparator) {
        for (int i = 0; i < array.length; i++) {
            if (comparator.compare(array[i], value) == 0) {
                return i;
            }
        }
        return -1;
    }
}
