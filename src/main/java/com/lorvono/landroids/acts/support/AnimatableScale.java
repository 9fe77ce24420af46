package com.lorvono.landroids.acts.support;

import java.util.List;

/** Parsed scale keyframes. */
public class AnimatableScale extends BaseAnimatableValue<ScalePair, ScalePair> {
    public AnimatableScale(List<Keyframe<ScalePair>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ScalePair, ScalePair> createAnimation() {
        return new BaseKeyframeAnimation<ScalePair, ScalePair>(keyframes) {
            final ScalePair scale = new ScalePair(1f, 1f);

            @Override
            public ScalePair getValueAt(Keyframe<ScalePair> keyframe, float keyframeProgress) {
                ScalePair start = keyframe.startValue;
                ScalePair end = keyframe.endValue == null ? start : keyframe.endValue;
                scale.x = MathUtils.lerp(start.x, end.x, keyframeProgress);
                scale.y = MathUtils.lerp(start.y, end.y, keyframeProgress);
                return scale;
            }
        };
    }
}
