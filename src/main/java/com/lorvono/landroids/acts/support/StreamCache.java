package com.lorvono.landroids.acts.support;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okio.Buffer;

/**
 * Data held back per key until an evictor takes it (RemoveEntryTask's cache; a different thing from the
 * directory cache DiskCache): keys still waiting, the evictor, and the listener told of each eviction.
 */
public class StreamCache {
    public final Set<Integer> entries = new HashSet<>();
    public Evictor evictor;
    public Listener listener;

    public interface Evictor {
        /** Takes byteCount bytes of the key's data; true if the key is done with. */
        boolean evict(int key, Buffer value, int byteCount, boolean last) throws IOException;
    }

    public interface Listener {
        void onEvicted(int key, RemovalCause cause) throws IOException;
    }
}
