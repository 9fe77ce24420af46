/*
 * Supplies a Random separate for each thread, created through RandomStore.initialValue on that
 * thread's first getRandom call and reused by that thread afterwards.
 */
package com.lorvono.landroids.acts.support;

import java.util.Random;

public final class PerThreadRandomProvider extends RandomProvider {
    public final PerThreadRandomProvider.RandomStore store = new PerThreadRandomProvider.RandomStore();

    @Override
    public Random getRandom() {
        // The cast is needed because RandomStore extends the raw ThreadLocal type.
        return (Random)this.store.get();
    }

    // Gives every thread its own Random instance.
    public static final class RandomStore extends ThreadLocal {
        @Override
        public Object initialValue() {
            return new Random();
        }
    }
}
