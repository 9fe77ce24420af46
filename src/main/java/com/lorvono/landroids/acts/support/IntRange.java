/*
 * Models a closed integer range with step 1 that is empty when first exceeds last. All empty
 * ranges compare equal and share one hash, whatever their bounds.
 */
package com.lorvono.landroids.acts.support;

public final class IntRange extends BaseRange {
    /**
     * Holds null, not a range, so any code that reads it must check for null.
     */
    public static final IntRange NONE = null;
    /**
     * Bounds 1 and 0 make first greater than last, so isEmpty returns true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int i, int i2) {
        super(i, i2, 1);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // Empty ranges are equal regardless of bounds; for example, (1,0) equals (5,2).
        if (isEmpty() && ((IntRange) obj).isEmpty()) {
            return true;
        }
        IntRange intRange = (IntRange) obj;
        if (this.first != intRange.first || this.last != intRange.last) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        if (isEmpty()) {
            // A single constant keeps hashCode consistent with equals, since all empty ranges are
            // equal.
            return -1;
        }
        // For (2,5) the hash is 2 * 31 + 5 = 67.
        return this.last + (this.first * 31);
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        StringBuilders.appendInt(sb, this.first, "T1w=");
        sb.append(this.last);
        return sb.toString();
    }
}
