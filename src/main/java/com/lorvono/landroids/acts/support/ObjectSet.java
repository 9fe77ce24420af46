package com.lorvono.landroids.acts.support;

import java.util.NoSuchElementException;

/** An unordered set of objects in an open-addressing table of {@link #capacity} slots (the stash stays empty). */
public class ObjectSet<T> {
    public Object[] keyTable;
    public int size;
    public int capacity;
    public int stashSize;

    public ObjectSet(int initialCapacity) {
        resize(Math.max(4, Integer.highestOneBit(Math.max(1, initialCapacity) - 1) << 1));
    }

    /** Adds the key; false when it was already in the set. */
    public boolean add(T key) {
        for (int i = place(key); ; i = (i + 1) & (capacity - 1)) {
            Object other = keyTable[i];
            if (other == null) break;
            if (other.equals(key)) return false;
        }
        if (++size * 4 > capacity * 3) resize(capacity << 1);
        keyTable[freeSlot(key)] = key;
        return true;
    }

    /** Makes the table {@code newSize} slots (at least 4, a power of two) and puts the keys back. */
    public void resize(int newSize) {
        newSize = Math.max(4, Integer.highestOneBit(Math.max(1, newSize) - 1) << 1);
        Object[] old = keyTable;
        capacity = newSize;
        keyTable = new Object[newSize];
        if (old != null) {
            for (Object key : old) {
                if (key != null) keyTable[freeSlot(key)] = key;
            }
        }
    }

    private int place(Object key) {
        int h = key.hashCode() * 0x9E3779B9;
        return (h ^ (h >>> 16)) & (capacity - 1);
    }

    private int freeSlot(Object key) {
        int i = place(key);
        while (keyTable[i] != null) i = (i + 1) & (capacity - 1);
        return i;
    }

    public Iter<T> iterator() {
        return new Iter<>(this);
    }

    /** Walks the keys of a set. */
    public static class Iter<T> {
        private final ObjectSet<T> set;
        private int index = -1;

        Iter(ObjectSet<T> set) {
            this.set = set;
            advance();
        }

        private void advance() {
            Object[] keys = set.keyTable;
            do {
                index++;
            } while (index < keys.length && keys[index] == null);
        }

        public boolean hasNext() {
            return index < set.keyTable.length;
        }

        @SuppressWarnings("unchecked")
        public T next() {
            if (!hasNext()) throw new NoSuchElementException();
            T key = (T) set.keyTable[index];
            advance();
            return key;
        }
    }
}
