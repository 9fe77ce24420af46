package com.lorvono.landroids.acts.support;

/** Hands the resources a memory cache drops to its recycler. */
public class ResourceEngine implements ResourceCache.RemovedListener {
    public final ResourceRecycler recycler = new ResourceRecycler();
}
