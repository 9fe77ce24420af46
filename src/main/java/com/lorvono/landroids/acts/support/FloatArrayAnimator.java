/*
 * Holds a list of ArrayValue keyframes as an animatable value, and builds a GradientColor
 * animation over those keyframes when asked.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public class FloatArrayAnimator extends BaseAnimatableValue<ArrayValue, ArrayValue> {
    public FloatArrayAnimator(List<Keyframe<ArrayValue>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<ArrayValue, ArrayValue> createAnimation() {
        // Each call creates a fresh animation over the keyframes field inherited from the base
        // class, which the constructor fills through super(list).
        return new GradientColor(keyframes);
    }
}
