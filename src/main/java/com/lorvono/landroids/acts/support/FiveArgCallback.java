package com.lorvono.landroids.acts.support;

/** A function of five arguments. */
public interface FiveArgCallback<P1, P2, P3, P4, P5, R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
