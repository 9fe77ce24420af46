package com.lorvono.landroids.acts.support;

/** A function of two arguments. */
public interface Progress2Callback<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
