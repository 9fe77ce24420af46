package com.lorvono.landroids.acts.support;

import java.util.List;

public interface KeyPathElement {
    <T> void addValueCallback(T t, ValueCallback<T> callback);

    void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath currentPartialKeyPath);
}
