/*
 * Maps object keys to primitive floats using cuckoo hashing. Each key has three candidate slots in
 * the main table: the hashCode masked, hash2 and hash3. A small overflow stash sits after the main
 * table in the same arrays, and get checks the three slots before scanning the stash. putResize
 * fills a free candidate slot or hands off to push, which evicts occupants in turn and falls back
 * to the stash. resize doubles capacity when size passes threshold or the stash is full. Iteration
 * reuses two cached iterators and one Entry object instead of allocating new ones.
 */
package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ObjectFloatMap<K> implements Iterable<ObjectFloatMap.Entry<K>> {

    /**
     * These are parallel arrays: slot i holds keyTable[i] and valueTable[i]. Slots [0, capacity)
     * are the hashed table and [capacity, capacity + stashSize) are the stash, and a null key
     * marks an empty slot.
     */
    public K[] keyTable;
    public float[] valueTable;
    /**
     * The constructor and the doubling in resize keep this a power of two, so mask = capacity - 1
     * turns a hash into an index with a bitwise AND.
     */
    public int capacity;
    public int stashSize;
    public int size;
    public float loadFactor;
    /**
     * Compared against size before each increment. With threshold 51, the insertion that takes
     * size from 51 to 52 triggers the doubling.
     */
    public int threshold;
    /**
     * Right shift that hash2 and hash3 use to fold the high bits of the multiplied hash down; it
     * equals 31 minus log2(capacity), for example 25 for capacity 64.
     */
    public int shift;
    public int mask;
    public int stashCapacity;
    /**
     * Number of eviction rounds push tries before it puts the displaced key in the stash.
     */
    public int pushIterations;

    /**
     * Two reusable iterators that iterator() hands out alternately; they are created on the first
     * call.
     */
    public ObjectFloatMap.EntryIterator entries1;
    public ObjectFloatMap.EntryIterator entries2;

    public ObjectFloatMap() {
        // Sizes the table for 51 entries at load factor 0.8. ceil(51 / 0.8) = 64 is already a
        // power of two, giving threshold 51, mask 63, shift 25, stashCapacity max(3, ceil(ln 64) *
        // 2) = 10, pushIterations max(8, 8 / 8) = 8, and 74-slot arrays.
        int i = MathUtils.nextPowerOfTwo((int) Math.ceil(51 / 0.8F));
        if (i > 1073741824) {
            throw new IllegalArgumentException(StringBuilders.appendInt(new StringBuilder(""), i, "").toString());
        } else {
            this.capacity = i;
            this.loadFactor = 0.8F;
            this.threshold = (int) ((float) this.capacity * this.loadFactor);
            this.mask = this.capacity - 1;
            this.shift = 31 - Integer.numberOfTrailingZeros(this.capacity);
            this.stashCapacity = Math.max(3, (int) Math.ceil(Math.log(this.capacity)) * 2);
            this.pushIterations = Math.max(Math.min(this.capacity, 8), (int) Math.sqrt(this.capacity) / 8);
            K[] keys = (K[]) new Object[(this.capacity + this.stashCapacity)];
            this.keyTable = keys;
            this.valueTable = new float[keys.length];
        }
    }

    public final int hash2(int h) {
        // Multiplies by a fixed odd constant to spread the bits, XORs the top bits down by shift,
        // and masks into [0, capacity). hash3 does the same with a different constant, so the two
        // derived slots come from different mixes of one hash.
        int h2 = h * -1262997959;
        return (h2 ^ (h2 >>> this.shift)) & this.mask;
    }

    public final int hash3(int h) {
        int h2 = h * -825114047;
        return (h2 ^ (h2 >>> this.shift)) & this.mask;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Maps are equal when they have the same size and every key here maps to the same float
        // there; slot layout does not matter.
        if (!(obj instanceof ObjectFloatMap)) {
            return false;
        }
        ObjectFloatMap<K> other = (ObjectFloatMap) obj;
        if (other.size != this.size) {
            return false;
        }
        K[] keys = this.keyTable;
        float[] values = this.valueTable;
        int n = this.capacity + this.stashSize;
        for (int i = 0; i < n; i++) {
            K key = keys[i];
            if (key != null) {
                float value = other.get(key, 0.0f);
                boolean found = true;
                // get returns 0 both for a missing key and for a stored 0. A 0 result is therefore
                // followed by probing the other map's three slots and its stash, and only a truly
                // missing key makes the maps unequal.
                if (value == 0.0f) {
                    int h = key.hashCode();
                    int index = h & other.mask;
                    if (!key.equals(other.keyTable[index])) {
                        int index2 = other.hash2(h);
                        if (!key.equals(other.keyTable[index2])) {
                            int index3 = other.hash3(h);
                            if (!key.equals(other.keyTable[index3])) {
                                Object[] keys2 = other.keyTable;
                                int n2 = other.capacity + other.stashSize;
                                int stashIndex = other.capacity;
                                while (true) {
                                    if (stashIndex < n2) {
                                        if (key.equals(keys2[stashIndex])) {
                                            break;
                                        }
                                        stashIndex++;
                                    } else {
                                        found = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!found) {
                        return false;
                    }
                }
                // Compared with float !=, so 0.0f and -0.0f count as equal and NaN values never
                // do.
                if (value != values[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    public float get(K key, float defaultValue) {
        // Looks only where insertion can place a key: the three candidate slots in order, then a
        // linear scan of the stash. A null key throws from hashCode. Empty slots hold null, so
        // key.equals on them is false.
        int h = key.hashCode();
        int index = h & this.mask;
        if (key.equals(this.keyTable[index])) {
            return this.valueTable[index];
        }
        int index2 = hash2(h);
        if (key.equals(this.keyTable[index2])) {
            return this.valueTable[index2];
        }
        int index3 = hash3(h);
        if (key.equals(this.keyTable[index3])) {
            return this.valueTable[index3];
        }
        K[] keyTable2 = this.keyTable;
        int n = this.capacity + this.stashSize;
        for (int i = this.capacity; i < n; i++) {
            if (key.equals(keyTable2[i])) {
                return this.valueTable[i];
            }
        }
        return defaultValue;
    }


    public Iterator<Entry<K>> iterator() {
        // Returns one of the two cached iterators, reset to the start, and marks the other one
        // invalid. Each call flips which one is handed out, so only the iterator from the most
        // recent call stays usable. Nested loops over the same map therefore make the outer loop's
        // iterator throw.
        if (this.entries2 == null) {
            this.entries2 = new ObjectFloatMap.EntryIterator(this);
            this.entries1 = new ObjectFloatMap.EntryIterator(this);
        }
        ObjectFloatMap.EntryIterator entryIterator = this.entries2;
        if (!entryIterator.valid) {
            entryIterator.reset();
            this.entries2.valid = true;
            this.entries1.valid = false;
            return this.entries2;
        }
        this.entries1.reset();
        this.entries1.valid = true;
        this.entries2.valid = false;
        return this.entries1;
    }


    public String toString() {
        if (this.size == 0) {
            return StringDecoder.decode("");
        }
        FastTextBuilder buffer = new FastTextBuilder(32);
        buffer.appendChar('{');
        K[] keyTable2 = this.keyTable;
        float[] valueTable2 = this.valueTable;
        // Walks the arrays from the last slot down to 0, stash included. The first loop finds the
        // highest occupied slot and writes it without a separator; the second loop writes the
        // rest, each preceded by one. With keys in slots 3 and 10, slot 10 prints first.
        int i = keyTable2.length;
        int i2;
        while (true) {
            i2 = i - 1;
            if (i <= 0) {
                break;
            }
            K key = keyTable2[i2];
            if (key != null) {
                buffer.appendObject(key);
                buffer.appendChar('=');
                buffer.appendFloat(valueTable2[i2]);
                break;
            }
            i = i2;
        }
        while (true) {
            int i3 = i2 - 1;
            if (i2 > 0) {
                K key2 = keyTable2[i3];
                if (key2 != null) {
                    buffer.appendString(StringDecoder.decode(""));
                    buffer.appendObject(key2);
                    buffer.appendChar('=');
                    buffer.appendFloat(valueTable2[i3]);
                }
                i2 = i3;
            } else {
                buffer.appendChar('}');
                return buffer.toString();
            }
        }
    }

    public final void resize(int newSize) {
        // Captured before capacity and stashSize change, so the copy loop still covers the whole
        // old table and stash.
        int oldEndIndex = this.capacity + this.stashSize;
        // newSize must be a power of two for the mask to work. Doubling 64 to 128 gives threshold
        // 102, mask 127, shift 24 and stashCapacity 10.
        this.capacity = newSize;
        this.threshold = (int) ((float) newSize * this.loadFactor);
        this.mask = newSize - 1;
        this.shift = 31 - Integer.numberOfTrailingZeros(newSize);
        this.stashCapacity = Math.max(3, (int) Math.ceil(Math.log(newSize)) * 2);
        this.pushIterations = Math.max(Math.min(newSize, 8), (int) Math.sqrt(newSize) / 8);
        K[] oldKeyTable = this.keyTable;
        float[] oldValueTable = this.valueTable;
        K[] keys = (K[]) new Object[(newSize + this.stashCapacity)];
        this.keyTable = keys;
        this.valueTable = new float[(newSize + this.stashCapacity)];
        // The old count only decides whether to copy. size and stashSize restart at 0 because
        // putResize counts each entry as it is reinserted.
        int i = this.size;
        this.size = 0;
        this.stashSize = 0;
        if (i > 0) {
            for (int i2 = 0; i2 < oldEndIndex; i2++) {
                K key = oldKeyTable[i2];
                if (key != null) {
                    putResize(key, oldValueTable[i2]);
                }
            }
        }
    }

    public final void putResize(K key, float value) {
        // Precondition: the key is not already in the map, because no check for an existing copy
        // is made. The key takes the first empty one of its three candidate slots, or else it goes
        // to push along with the three occupants.
        int h = key.hashCode();
        int index1 = h & this.mask;
        K key1 = this.keyTable[index1];
        if (key1 == null) {
            this.keyTable[index1] = key;
            this.valueTable[index1] = value;
            // The post-increment compares the size before this entry. Returning immediately after
            // resize matters because resize replaced both arrays.
            if (this.size++ >= this.threshold) {
                resize(this.capacity << 1);
                return;
            }
            return;
        }
        int index2 = hash2(h);
        K key2 = this.keyTable[index2];
        if (key2 == null) {
            this.keyTable[index2] = key;
            this.valueTable[index2] = value;
            if (this.size++ >= this.threshold) {
                resize(this.capacity << 1);
                return;
            }
            return;
        }
        int index3 = hash3(h);
        K key3 = this.keyTable[index3];
        if (key3 == null) {
            this.keyTable[index3] = key;
            this.valueTable[index3] = value;
            if (this.size++ >= this.threshold) {
                resize(this.capacity << 1);
                return;
            }
            return;
        }
        push(key, value, index1, key1, index2, key2, index3, key3);
    }

    // Cuckoo insertion: evicts a random occupant of the three slots and re-places it,
    // falling back to the stash after pushIterations attempts.
    public final void push(K insertKey, float insertValue, int index1, K key1, int index2, K key2, int index3, K key3) {
        K[] keyTable2 = this.keyTable;
        float[] valueTable2 = this.valueTable;
        int mask2 = this.mask;
        int pushIterations2 = this.pushIterations;
        // evictedKey and evictedValue hold the entry still looking for a home. index1..3 and
        // key1..3 describe that entry's three slots and their current occupants.
        K evictedKey = insertKey;
        float evictedValue = insertValue;
        int i = 0;
        do {
            float oldValue;
            // MathUtils.random(2) yields 0, 1 or 2 and picks which full slot takes the homeless
            // entry. The slot's old value is read before it is overwritten, so the displaced key
            // keeps its value.
            switch (MathUtils.random(2)) {
                case 0:
                    oldValue = valueTable2[index1];
                    keyTable2[index1] = evictedKey;
                    valueTable2[index1] = evictedValue;
                    evictedKey = key1;
                    break;
                case 1:
                    oldValue = valueTable2[index2];
                    keyTable2[index2] = evictedKey;
                    valueTable2[index2] = evictedValue;
                    evictedKey = key2;
                    break;
                default:
                    oldValue = valueTable2[index3];
                    keyTable2[index3] = evictedKey;
                    valueTable2[index3] = evictedValue;
                    evictedKey = key3;
                    break;
            }
            evictedValue = oldValue;
            // The displaced key's three slots are recomputed, and it takes the first empty one,
            // which ends the push. If all three are full, the next round evicts from them.
            int h = evictedKey.hashCode();
            index1 = h & mask2;
            key1 = keyTable2[index1];
            if (key1 == null) {
                keyTable2[index1] = evictedKey;
                valueTable2[index1] = evictedValue;
                if (this.size++ >= this.threshold) {
                    resize(this.capacity << 1);
                    return;
                }
                return;
            }
            index2 = hash2(h);
            key2 = keyTable2[index2];
            if (key2 == null) {
                keyTable2[index2] = evictedKey;
                valueTable2[index2] = evictedValue;
                if (this.size++ >= this.threshold) {
                    resize(this.capacity << 1);
                    return;
                }
                return;
            }
            index3 = hash3(h);
            key3 = keyTable2[index3];
            if (key3 == null) {
                keyTable2[index3] = evictedKey;
                valueTable2[index3] = evictedValue;
                if (this.size++ >= this.threshold) {
                    resize(this.capacity << 1);
                    return;
                }
                return;
            }
        } while (++i != pushIterations2);
        // After pushIterations rounds the last displaced entry goes into the next stash slot. If
        // the stash is full, the table doubles and that entry is reinserted into the larger table
        // instead.
        int stash = this.stashSize;
        if (stash == this.stashCapacity) {
            resize(this.capacity << 1);
            putResize(evictedKey, evictedValue);
        } else {
            int index5 = this.capacity + stash;
            this.keyTable[index5] = evictedKey;
            this.valueTable[index5] = evictedValue;
            this.stashSize = stash + 1;
            // Stash insertions count toward size but do not compare it with threshold.
            this.size++;
        }
    }

    public int hashCode() {
        // Sums key.hashCode() * 31 plus the float's bit pattern over all entries. Addition ignores
        // order, so the same entries in different slots hash alike, and int overflow wraps.
        int h = 0;
        K[] keyTable2 = this.keyTable;
        float[] valueTable2 = this.valueTable;
        for (int i = 0; i < this.capacity + this.stashSize; i++) {
            K key = keyTable2[i];
            if (key != null) {
                h += key.hashCode() * 31;
                h += Float.floatToIntBits(valueTable2[i]);
            }
        }
        return h;
    }

    /**
     * Cursor over the map's occupied slots. nextIndex is the next occupied slot to return,
     * currentIndex is the slot last returned (-1 when there is nothing to remove), and hasNext
     * says whether nextIndex is in range.
     */
    public static class BaseIterator<K> {

        public final ObjectFloatMap<K> map;

        public boolean hasNext;

        public int nextIndex;

        public int currentIndex;

        public boolean valid;

        public BaseIterator(ObjectFloatMap<K> map2) {
            this.valid = true;
            this.map = map2;
            reset();
        }

        public void reset() {
            this.currentIndex = -1;
            this.nextIndex = -1;
            findNext();
        }

        public void findNext() {
            // Advances nextIndex past empty slots across the main table and the stash, and leaves
            // hasNext false once it passes capacity + stashSize.
            this.hasNext = false;
            K[] keyTable = this.map.keyTable;
            int n = this.map.capacity + this.map.stashSize;
            do {
                this.nextIndex++;
                if (this.nextIndex >= n) {
                    return;
                }
            } while (keyTable[this.nextIndex] == null);
            this.hasNext = true;
        }


        public void remove() {
            // Only valid after next. currentIndex is reset to -1 below, so a second remove without
            // another next throws.
            if (this.currentIndex < 0) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            // A stash slot cannot simply be nulled, because lookups scan the stash as a contiguous
            // run. Instead the last stash entry moves into the freed slot and nextIndex steps
            // back. With stash slots 64, 65 and 66, removing 64 copies 66 into 64, and iteration
            // resumes at 64.
            if (this.currentIndex >= this.map.capacity) {
                ObjectFloatMap<K> objectFloatMap = this.map;
                objectFloatMap.stashSize--;
                int last = this.map.capacity + this.map.stashSize;
                if (this.currentIndex < last) {
                    this.map.keyTable[this.currentIndex] = this.map.keyTable[last];
                    this.map.valueTable[this.currentIndex] = this.map.valueTable[last];
                    this.map.keyTable[last] = null;
                }
                this.nextIndex = this.currentIndex - 1;
                findNext();
            } else {
                // Main-table slots are reached by hash rather than by scanning, so nulling the key
                // is enough.
                this.map.keyTable[this.currentIndex] = null;
            }
            this.currentIndex = -1;
            ObjectFloatMap<K> objectFloatMap2 = this.map;
            objectFloatMap2.size--;
        }
    }

    public static class Entry<K> {
        public K key;
        public float value;

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.key);
            sb.append(StringDecoder.decode(""));
            sb.append(this.value);
            return sb.toString();
        }
    }

    static public class EntryIterator<K> extends BaseIterator<K> implements Iterable<Entry<K>>, Iterator {

        /**
         * A single Entry is reused by every next call, and its key and value are overwritten at
         * each step. Callers must copy them to keep them.
         */
        public Entry<K> entry = new Entry<>();

        public EntryIterator(ObjectFloatMap<K> map) {
            super(map);
        }

        public boolean hasNext() {
            // Throws GdxRuntimeException once a later iterator() call has invalidated this
            // iterator.
            if (this.valid) {
                return this.hasNext;
            }
            throw new GdxRuntimeException(StringDecoder.decode(""));
        }

        public Iterator<Entry<K>> iterator() {
            return this;
        }


        public Entry<K> next() {
            // Exhaustion is checked before validity. Otherwise next copies the slot at nextIndex
            // into entry, records it as currentIndex for remove, and moves on.
            if (this.hasNext) {
                if (this.valid) {
                    K[] keyTable = this.map.keyTable;
                    this.entry.key = keyTable[this.nextIndex];
                    this.entry.value = this.map.valueTable[this.nextIndex];
                    this.currentIndex = this.nextIndex;
                    findNext();
                    return this.entry;
                }
                throw new GdxRuntimeException(StringDecoder.decode(""));
            }
            throw new NoSuchElementException();
        }


        public void remove() {
            super.remove();
        }
    }
}
