/*
 * Ten-slot int store whose flags bitmask records which slots have been set.
 */
package com.lorvono.landroids.acts.support;

public final class SparseValues {

    public final int[] values = new int[10];

    public int flags;

    public final SparseValues setValue(int pos, int value) {
        // Positions outside 0 to 9 are ignored; a valid position sets bit pos, e.g. pos 3 sets bit
        // value 8, and the method returns this for chaining.
        if (pos >= 0 && pos < this.values.length) {
            this.flags |= 1 << pos;
            this.values[pos] = value;
        }
        return this;
    }

    // 第7位已设置时返回其值，否则返回 0xffff
    public final int getValueOrDefault() {
        return (flags & 128) != 0 ? values[7] : 0xffff;
    }

}
