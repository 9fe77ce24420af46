package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntKeyframeAnimation extends BaseKeyframeHolder<Integer, Integer> {

    public IntKeyframeAnimation(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createEvaluator() {
        return new IntKeyframeEvaluator(this.keyframes);
    }
}
