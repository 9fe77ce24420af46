/*
 * Animatable value that holds ShapeData keyframes. Its createAnimation builds a
 * PathKeyframeAnimator2 over that same keyframe list.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeList extends BaseAnimatableValue<ShapeData, Path> {
    public PathKeyframeList(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new PathKeyframeAnimator2(keyframes);
    }
}
