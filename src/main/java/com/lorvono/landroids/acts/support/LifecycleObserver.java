package com.lorvono.landroids.acts.support;

/** Marks a class that observes a {@link Lifecycle} (the AndroidX LifecycleObserver). */
public interface LifecycleObserver extends androidx.lifecycle.LifecycleObserver {
}
