package com.lorvono.landroids.acts.support;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** Resources in use, held weakly by key; a collected one is queued and then dropped by {@link #cleanup}. */
public class ActiveResourceTracker {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, ResourceReference> activeResources = new HashMap<>();

    public synchronized void cleanup(ResourceReference ref) {
        if (activeResources.get(ref.key) == ref) {
            activeResources.remove(ref.key);
        }
    }

    public static final class ResourceReference extends WeakReference<Object> {
        public final Object key;

        public ResourceReference(Object key, Object resource, ReferenceQueue<Object> queue) {
            super(resource, queue);
            this.key = key;
        }
    }
}
