package com.lorvono.landroids.acts.support;

import java.util.List;

/** Keyframe animation whose subclasses give the value of one keyframe at a progress. */
public abstract class BaseEvaluator extends BaseKeyframeAnimation {
    public BaseEvaluator(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValueAt(Keyframe keyframe, float keyframeProgress) {
        return getValue(keyframe, keyframeProgress);
    }

    public abstract Object getValue(Keyframe keyframe, float keyframeProgress);
}
