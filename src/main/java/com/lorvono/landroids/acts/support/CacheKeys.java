/*
 * Builds composite cache keys as prefix, key separator, key, value separator and value. It also
 * supplies a comparator that orders such strings only by the text before their last key separator.
 */
package com.lorvono.landroids.acts.support;

import java.util.Comparator;

public final class CacheKeys {
    public static final String KEY_SEPARATOR = StringCodec.decode("Pg==");
    public static final String VALUE_SEPARATOR = StringCodec.decode("GQ==");

    public static String buildKey(final String prefix, final CacheKey cacheKey) {
        return new StringBuilder(prefix)
                .append(KEY_SEPARATOR)
                .append(cacheKey.key)
                .append(VALUE_SEPARATOR)
                .append(cacheKey.value)
                .toString();
    }

    public static Comparator<String> keyComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(final String o1, final String o2) {
                // Keys with the same text before the last separator compare equal whatever follows
                // it. A string without the separator gives -1 here, and substring then throws.
                final int x = o1.lastIndexOf(KEY_SEPARATOR);
                final int y = o2.lastIndexOf(KEY_SEPARATOR);

                return o1.substring(0, x).compareTo(o2.substring(0, y));
            }
        };
    }
}
