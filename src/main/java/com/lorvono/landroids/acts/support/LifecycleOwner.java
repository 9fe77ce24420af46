/*
 * Gives callers one method that returns an object's Lifecycle.
 */
package com.lorvono.landroids.acts.support;

public interface LifecycleOwner {

    public Lifecycle getLifecycle();
}
