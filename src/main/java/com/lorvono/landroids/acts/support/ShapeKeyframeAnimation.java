/*
 * Picks shape data from a keyframe without blending: the end shape only at progress exactly 1 when
 * one exists, otherwise the start shape.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public class ShapeKeyframeAnimation extends BaseEvaluator {

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        if (keyframeProgress == 1f) {
            Object endShapeData = keyframe.endValue;
            if (endShapeData != null) {
                return (ShapeData) endShapeData;
            }
        }
        return (ShapeData) keyframe.startValue;
    }

    public ShapeKeyframeAnimation(List list) {
        super(list);
    }
}
