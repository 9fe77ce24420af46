package com.lorvono.landroids.acts.support;

/**
 * Long-keyed sparse array whose removed slots are marked {@link #DELETED} and compacted by {@link #gc()}.
 */
public class HolderArray<E> {
    public static final Object DELETED = new Object();
    public boolean garbage = false;
    public long[] keys;
    public Object[] values;
    public int size;

    public HolderArray(int initialCapacity) {
        keys = new long[initialCapacity];
        values = new Object[initialCapacity];
    }

    /** Moves the live entries down over the deleted ones. */
    public void gc() {
        int n = size;
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        garbage = false;
        size = o;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }
}
