package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatArrayAnimator extends AnimatableKeyframes<ArrayValue, ArrayValue> {
    public FloatArrayAnimator(List<Keyframe<ArrayValue>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<ArrayValue, ArrayValue> createAnimator() {
        return new FloatArrayEvaluator(keyframes);
    }
}
