/*
 * Declares a typed resource: its class, the value it holds, a size that the cache uses for
 * accounting, and a hook to release it.
 */
package com.lorvono.landroids.acts.support;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
