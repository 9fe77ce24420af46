package com.lorvono.landroids.acts.support;

import java.util.List;

/** A value animated over a list of keyframes. */
public abstract class BaseKeyframeAnimation<K, A> extends Keyframes<K, A> {
    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        super(keyframes);
    }
}
