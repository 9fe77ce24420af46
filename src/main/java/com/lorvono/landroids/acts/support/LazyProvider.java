package com.lorvono.landroids.acts.support;

import android.view.View;

/**
 * A zero-argument function that returns the IntListener Helpers.CollectionUtils.read obtains from
 * the owning view on each invoke; it caches nothing itself.
 */
public final class LazyProvider extends Lambda implements Function0<IntListener> {
    public final View $owner;

    @Override
    public IntListener invoke() {
        return Helpers.CollectionUtils.read(this.$owner);
    }

    public LazyProvider(View owner) {
        super(0);
        this.$owner = owner;
    }
}
