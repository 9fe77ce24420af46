/*
 * Provides a Glide LruCache whose capacity is measured by each resource's getSize rather than by
 * entry count. When an entry is evicted and a listener is set, the resource is handed to the
 * listener's recycler.
 */
package com.lorvono.landroids.acts.support;

import com.bumptech.glide.util.LruCache;

public class ResourceLruCache extends LruCache implements ResourceCache {
    public ResourceCache.RemovedListener listener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public int getSize(Object item) {
        Resource resource = (Resource) item;
        // A null value still counts as size 1, so every entry takes some room in the budget.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public void onItemEvicted(Object key, Object oldValue) {
        CacheKey cacheKey = (CacheKey) key;
        Resource resource = (Resource) oldValue;
        ResourceCache.RemovedListener listener = this.listener;
        // The listener is cast to ResourceEngine to reach its recycler, so it must be of that
        // type; the true argument is passed through with each evicted resource.
        if (listener != null && resource != null) {
            ((ResourceEngine) listener).recycler.recycle(resource, true);
        }
    }

    public Resource putResource(CacheKey key, Resource resource) {
        // Returns the value previously stored under the key, or null if there was none, as
        // LruCache.put does.
        return (Resource) super.put(key, resource);
    }
}
