package com.lorvono.landroids.acts.support;

/** A function of one argument. */
public interface Action1<P, R> {
    R invoke(P p);
}
