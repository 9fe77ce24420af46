package com.lorvono.landroids.acts.support;

/** A value an animation updates and reads back. */
public final class PointHolder<T> {
    public T value;
}
