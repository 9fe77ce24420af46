package com.lorvono.landroids.acts.support;

/** Hooks an activity hands out while it is being set up. */
public class ActivityExtras {

    /** Told of the set-up steps of the process's activities (see {@link ProcessLifecycleOwner}). */
    public interface InitializationListener {
    }
}
