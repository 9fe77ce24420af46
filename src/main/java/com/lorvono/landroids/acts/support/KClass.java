package com.lorvono.landroids.acts.support;

public interface KClass<T> extends KClassifier {
}
