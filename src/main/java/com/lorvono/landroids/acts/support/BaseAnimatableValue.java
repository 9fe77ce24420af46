package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Parsed keyframes of one property; makes the animation that plays them. */
public abstract class BaseAnimatableValue<V, O> implements KeyframeData<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseAnimatableValue(V value) {
        this(new ArrayList<>(Collections.singletonList(new Keyframe<>(value))));
    }

    @SuppressWarnings("unchecked")
    public BaseAnimatableValue(List<? extends Keyframe<V>> keyframes) {
        this.keyframes = (List<Keyframe<V>>) keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
