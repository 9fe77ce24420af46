package com.lorvono.landroids.acts.support;

/** A function of no arguments: another name of {@link ResultProvider}. */
public interface Function0<R> extends ResultProvider<R> {
}
