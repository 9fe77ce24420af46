package com.lorvono.landroids.acts.support;

public final class LazyProvider extends Lambda implements Function0<IntListener> {
    public final ScopeOwner $owner;

    @Override
    public Object invoke() {
        return Helpers.CollectionUtils.read(this.$owner);
    }

    public LazyProvider(ScopeOwner owner) {
        super(0);
        this.$owner = owner;
    }
}
