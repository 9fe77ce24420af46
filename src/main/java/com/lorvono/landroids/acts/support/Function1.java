package com.lorvono.landroids.acts.support;

/** A function of one argument: another name of {@link Action1}. */
public interface Function1<P, R> extends Action1<P, R> {
}
