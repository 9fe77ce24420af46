/*
 * Single-method callback that receives one result of type T.
 */
package com.lorvono.landroids.acts.support;

public interface ResultCallback2<T> {
    void onResult(T result);
}
