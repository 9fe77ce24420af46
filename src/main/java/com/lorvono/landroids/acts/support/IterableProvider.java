package com.lorvono.landroids.acts.support;

public final class IterableProvider extends LambdaBase implements ResultProvider {
    public final Iterable iterable;
    @Override
    public Object invoke() {
        return this.iterable.iterator();
    }

    public IterableProvider(Iterable iterable) {
        super(0);
        this.iterable = iterable;
    }
}
