/*
 * Bitmap cache bounded by total bitmap bytes rather than by entry count, evicting the least
 * recently used entries once the total passes maxSize. The LinkedHashMap is kept in access order,
 * so each get or put moves its key to the end and iteration starts at the oldest entry. put
 * updates the running byte total under the object lock, then ensureSize removes entries from the
 * front until the total fits.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruBitmapCache implements BitmapCache {
    public final LinkedHashMap<String, Bitmap> map;

    // Current allocated size and maximum size for cache
    public int currentSize;
    public final int maxSize;

    public LruBitmapCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(Strings.get(""));
        }
        this.maxSize = maxSize;
        // The third argument true selects access order; with insertion order, reading an entry
        // would not protect it from eviction.
        this.map = new LinkedHashMap<String, Bitmap>(0, 0.75f, true);
    }

    public final int sizeOf(Bitmap value) {
        // Bytes per row times rows: a 100 by 100 ARGB_8888 bitmap has 400 row bytes, so it counts
        // as 40000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public final Bitmap get(String key) {
        if (key == null) {
            throw new NullPointerException(Strings.get(""));
        }

        synchronized (this) {
            return map.get(key);
        }
    }

    @Override
    public final boolean put(String key, Bitmap value) {
        if (key == null || value == null) {
            throw new NullPointerException(Strings.get(""));
        }

        synchronized (this) {
            // Adding the new size and then subtracting the replaced one keeps the total right on
            // overwrite: a key holding 40000 bytes replaced by a 10000-byte bitmap changes the
            // total by 10000 minus 40000.
            currentSize += sizeOf(value);
            Bitmap previous = map.put(key, value);
            if (previous != null) {
                currentSize -= sizeOf(previous);
            }
        }

        // Ensure cache size after current put
        ensureSize(maxSize);

        // Returns true even if the new bitmap alone exceeds maxSize; ensureSize then evicts the
        // other entries and finally the new one, leaving the cache empty.
        return true;
    }

    @Override
    public Collection<String> keys() {
        synchronized (this) {
            // Returns a copy, so callers can iterate while the cache changes; the HashSet does not
            // keep the LRU order.
            return new HashSet<String>(map.keySet());
        }
    }

    @Override
    public final Bitmap remove(String key) {
        if (key == null) {
            throw new NullPointerException(Strings.get(""));
        }

        synchronized (this) {
            Bitmap previous = map.remove(key);
            if (previous != null) {
                currentSize -= sizeOf(previous);
            }
            return previous;
        }
    }

    // Evicts the least recently used entries until the cache fits into maxSize.
    private void ensureSize(int maxSize) {
        while (true) {
            String key;
            Bitmap value;
            // The lock is taken for one eviction at a time, so other threads can use the cache
            // between removals.
            synchronized (this) {
                // A negative total, or a non-zero total with no entries left, means the byte
                // accounting no longer matches the entries.
                if (currentSize < 0 || (map.isEmpty() && currentSize != 0)) {
                    throw new IllegalStateException(getClass().getName() + Strings.get(""));
                }

                if (currentSize <= maxSize || map.isEmpty()) {
                    break;
                }

                // The first entry in access order is the least recently used one.
                Map.Entry<String, Bitmap> toRemove = map.entrySet().iterator().next();
                if (toRemove == null) {
                    break;
                }

                key = toRemove.getKey();
                value = toRemove.getValue();
                map.remove(key);
                currentSize -= sizeOf(value);
            }
        }
    }

    @Override
    public final synchronized String toString() {
        return String.format(Strings.get(""), maxSize);
    }
}
