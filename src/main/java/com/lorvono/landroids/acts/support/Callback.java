/*
 * Generic one-method listener that receives a single result of type T.
 */
package com.lorvono.landroids.acts.support;

public interface Callback<T> {
    void onResult(T t);
}
