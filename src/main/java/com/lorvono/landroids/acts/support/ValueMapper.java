/*
 * Animatable value that also maps input data of type T to V.
 */
package com.lorvono.landroids.acts.support;

public interface ValueMapper<T, V> extends AnimatableValue<V>, Function1<T, V> {

    Config<T, V> getConfig();

    V get(T data);

    interface Config<T, V> extends StorageCallback, Function1 {
    }
}
