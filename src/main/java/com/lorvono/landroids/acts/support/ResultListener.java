package com.lorvono.landroids.acts.support;

/**
 * Callback that receives one value of type T when a result is ready.
 */
public interface ResultListener<T> {
    void onResult(T result);
}
