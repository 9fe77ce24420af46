package com.lorvono.landroids.acts.support;

/** A value computed on first use. */
public interface Lazy<T> {
    T getValue();
}
