package com.lorvono.landroids.acts.support;

/** Another name of {@link Lambda}. */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
