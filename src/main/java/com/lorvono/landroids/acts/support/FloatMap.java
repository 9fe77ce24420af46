package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.math.MathUtils;

/**
 * Object keys to float values by cuckoo hashing: a key sits at its first, second or third hash place in
 * {@link #keyTable}, or in the stash after the first {@link #capacity} places.
 */
public class FloatMap {
    private static final int PRIME2 = 0xb4b82e39, PRIME3 = 0xced1c241;
    private static final float LOAD_FACTOR = 0.8F;

    public int size;
    public Object[] keyTable;
    public float[] valueTable;
    public int capacity, stashSize, mask, threshold;
    private int hashShift, stashCapacity, pushIterations;

    public FloatMap() {
        resize(MathUtils.nextPowerOfTwo((int) Math.ceil(51 / LOAD_FACTOR)));
    }

    public int hash2(int h) {
        h *= PRIME2;
        return (h ^ h >>> hashShift) & mask;
    }

    public int hash3(int h) {
        h *= PRIME3;
        return (h ^ h >>> hashShift) & mask;
    }

    /** The value of {@code key}, or {@code defaultValue} when it has none. */
    public float get(Object key, float defaultValue) {
        int hashCode = key.hashCode();
        int index = hashCode & mask;
        if (!key.equals(keyTable[index])) {
            index = hash2(hashCode);
            if (!key.equals(keyTable[index])) {
                index = hash3(hashCode);
                if (!key.equals(keyTable[index])) {
                    for (int i = capacity, n = i + stashSize; i < n; i++) {
                        if (key.equals(keyTable[i])) return valueTable[i];
                    }
                    return defaultValue;
                }
            }
        }
        return valueTable[index];
    }

    /** Puts a key that is not in the map. */
    private void putNew(Object key, float value) {
        int hashCode = key.hashCode();
        int index1 = hashCode & mask, index2 = hash2(hashCode), index3 = hash3(hashCode);
        Object key1 = keyTable[index1], key2 = keyTable[index2], key3 = keyTable[index3];
        int free = key1 == null ? index1 : key2 == null ? index2 : key3 == null ? index3 : -1;
        if (free == -1) {
            push(key, value, index1, key1, index2, key2, index3, key3);
            return;
        }
        keyTable[free] = key;
        valueTable[free] = value;
        if (size++ >= threshold) resize(capacity << 1);
    }

    /** Puts the key in place of one of the three keys at its places, and moves that one on (to the stash at last). */
    public void push(Object insertKey, float insertValue, int index1, Object key1, int index2, Object key2, int index3, Object key3) {
        Object evictedKey;
        float evictedValue;
        for (int i = 0; ; ) {
            int victim = MathUtils.random(2);
            int index = victim == 0 ? index1 : victim == 1 ? index2 : index3;
            evictedKey = victim == 0 ? key1 : victim == 1 ? key2 : key3;
            evictedValue = valueTable[index];
            keyTable[index] = insertKey;
            valueTable[index] = insertValue;

            int hashCode = evictedKey.hashCode();
            index1 = hashCode & mask;
            index2 = hash2(hashCode);
            index3 = hash3(hashCode);
            key1 = keyTable[index1];
            key2 = keyTable[index2];
            key3 = keyTable[index3];
            int free = key1 == null ? index1 : key2 == null ? index2 : key3 == null ? index3 : -1;
            if (free != -1) {
                keyTable[free] = evictedKey;
                valueTable[free] = evictedValue;
                if (size++ >= threshold) resize(capacity << 1);
                return;
            }
            if (++i == pushIterations) break;
            insertKey = evictedKey;
            insertValue = evictedValue;
        }
        if (stashSize == stashCapacity) {
            resize(capacity << 1);
            putNew(evictedKey, evictedValue);
            return;
        }
        int index = capacity + stashSize;
        keyTable[index] = evictedKey;
        valueTable[index] = evictedValue;
        stashSize++;
        size++;
    }

    /** Makes the table {@code newSize} (a power of two) places plus a stash, and puts the entries back. */
    public void resize(int newSize) {
        int oldEnd = capacity + stashSize;
        capacity = newSize;
        threshold = (int) (newSize * LOAD_FACTOR);
        mask = newSize - 1;
        hashShift = 31 - Integer.numberOfTrailingZeros(newSize);
        stashCapacity = Math.max(3, (int) Math.ceil(Math.log(newSize)) * 2);
        pushIterations = Math.max(Math.min(newSize, 8), (int) Math.sqrt(newSize) / 8);
        Object[] oldKeys = keyTable;
        float[] oldValues = valueTable;
        keyTable = new Object[newSize + stashCapacity];
        valueTable = new float[newSize + stashCapacity];
        size = 0;
        stashSize = 0;
        if (oldKeys != null) {
            for (int i = 0; i < oldEnd; i++) {
                if (oldKeys[i] != null) putNew(oldKeys[i], oldValues[i]);
            }
        }
    }
}
