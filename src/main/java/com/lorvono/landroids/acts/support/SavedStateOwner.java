package com.lorvono.landroids.acts.support;

/** Something with a lifecycle that saves and restores state through a saved-state registry. */
public interface SavedStateOwner {
    Lifecycle getLifecycle();

    /** The owner's saved-state registry (a SavedStateRegistry). */
    Object getSavedStateRegistry();
}
