/*
 * Holds a list of integer keyframes, and each createAnimation call builds a new
 * IntKeyframeEvaluator over them.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public class IntKeyframeAnimation extends BaseAnimatableValue<Integer, Integer> {

    public IntKeyframeAnimation(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntKeyframeEvaluator(this.keyframes);
    }
}
