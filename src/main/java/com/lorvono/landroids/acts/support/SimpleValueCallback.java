package com.lorvono.landroids.acts.support;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

/** Animation whose value always comes from a value callback. */
public class SimpleValueCallback<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A value;

    public SimpleValueCallback(LottieValueCallback<A> callback, A value) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(callback);
        this.value = value;
    }

    @Override
    public A getCurrentValue() {
        return valueCallback.getValueInternal(0f, 0f, value, value, progress, progress, progress);
    }

    @Override
    public A getValueAt(Keyframe<K> keyframe, float keyframeProgress) {
        return getCurrentValue();
    }
}
