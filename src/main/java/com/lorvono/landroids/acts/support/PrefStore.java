package com.lorvono.landroids.acts.support;

/**
 * Second name of the {@link KeyValueStore} companion: opens named stores.
 */
public final class PrefStore {
    public static final KeyValueStore.Companion INSTANCE = KeyValueStore.Companion;
    public static final KeyValueStore.Companion Companion = KeyValueStore.Companion;
}
