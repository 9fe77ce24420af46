package com.lorvono.landroids.acts.support;

/**
 * A lifecycle: the AndroidX {@link androidx.lifecycle.Lifecycle} (its Event and State types come with it).
 * StateLevel names the states for comparisons.
 */
public abstract class Lifecycle extends androidx.lifecycle.Lifecycle {

    public static final class StateLevel {
        public static final State DESTROYED = State.DESTROYED;
        public static final State INITIALIZED = State.INITIALIZED;
        public static final State CREATED = State.CREATED;
        public static final State STARTED = State.STARTED;
        public static final State RESUMED = State.RESUMED;

        private StateLevel() {
        }
    }
}
