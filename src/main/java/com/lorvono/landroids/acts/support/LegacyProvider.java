/*
 * A lifecycle owner whose getLifecycle narrows the return type to LifecycleRegistry.
 */
package com.lorvono.landroids.acts.support;

@Deprecated
public interface LegacyProvider extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
