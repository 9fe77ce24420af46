/*
 * Map of named BaseExtras. clear closes every Closeable value in each entry's extras map, resets
 * each entry, then empties the map.
 */
package com.lorvono.landroids.acts.support;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

public class CloseableStore {
    public final HashMap<String, BaseExtras> entries = new HashMap<>();

    public final void clear() {
        for (BaseExtras extras : entries.values()) {
            if (extras.extras != null) {
                // Iterates under the extras map's own lock. An IOException from close is rethrown
                // as RuntimeException, which stops clear before later entries are reset or the map
                // is emptied.
                synchronized (extras.extras) {
                    for (Object value : extras.extras.values()) {
                        if (value instanceof Closeable) {
                            try {
                                ((Closeable) value).close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            extras.reset();
        }
        entries.clear();
    }
}
