/*
 * Holds the fields of one scan entry and orders entries by descending priority. toString prints
 * the fields in a brace-enclosed form.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public class ScanNode implements Comparable<ScanNode> {
    public String name;
    public int index = -1;
    public boolean enabled;
    public String key;
    public List<Integer> ids;
    public int priority;

    @Override
    public int compareTo(final ScanNode another) {
        // Subtracts this priority from the other's, so higher priority sorts first. For priorities
        // 5 and 2, comparing the 5 node gives 2 - 5 = -3, placing it earlier.
        return another.priority - priority;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringCodec.decode("")).append(name).append('\'').append(StringCodec.decode(""));
        StringBuilders.appendValue(sb, index, "");
        sb.append(enabled).append(StringCodec.decode(""));
        StringBuilders.appendValue(sb, key, "");
        StringBuilders.appendValue(sb, priority, "");
        // ids prints as its size, or as a decoded placeholder when it is null.
        return sb.append(ids == null ? (Object) StringCodec.decode("") : (Object) Integer.valueOf(ids.size()))
                .append('}').toString();
    }
}
