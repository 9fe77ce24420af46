package com.lorvono.landroids.acts.support;

public interface Converter<T,V> {
}
