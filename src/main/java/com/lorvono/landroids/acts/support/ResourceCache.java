package com.lorvono.landroids.acts.support;

/** An in-memory cache of loaded resources; tells its {@link RemovedListener} of resources it drops. */
public interface ResourceCache {

    interface RemovedListener {
    }
}
