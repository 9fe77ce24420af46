package com.lorvono.landroids.acts.support;

public interface ValueSelector<T> {
   T createValue();

   boolean isValid(T value);
}
