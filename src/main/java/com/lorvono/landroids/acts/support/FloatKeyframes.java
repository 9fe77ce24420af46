package com.lorvono.landroids.acts.support;

import java.util.List;

/** Float keyframe animation. */
public class FloatKeyframes extends BaseKeyframeAnimation<Float, Float> {
    public FloatKeyframes(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Float getValueAt(Keyframe<Float> keyframe, float keyframeProgress) {
        return getFloatValue(keyframe, keyframeProgress);
    }

    public float getFloatValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public float getFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            Float value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearProgress(), progress);
            if (value != null) {
                return value;
            }
        }
        return MathUtils.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    }
}
