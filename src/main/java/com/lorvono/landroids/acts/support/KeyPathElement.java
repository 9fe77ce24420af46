/*
 * Lets an animation element match key paths and accept a value callback for a property identified
 * by a value of type T.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public interface KeyPathElement {
    <T> void addValueCallback(T t, LottieValueCallback<T> callback);

    void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath currentPartialKeyPath);
}
