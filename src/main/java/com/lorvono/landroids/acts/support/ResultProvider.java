/*
 * A callback with no arguments that returns a value of type T.
 */
package com.lorvono.landroids.acts.support;

public interface ResultProvider<T> {
    T invoke();
}
