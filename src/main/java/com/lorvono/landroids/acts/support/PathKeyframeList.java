package com.lorvono.landroids.acts.support;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeList extends AnimatableValueBase<ShapePathData, Path> {
    public PathKeyframeList(List<KeyframeEntry<ShapePathData>> keyframes) {
        super(keyframes);
    }

    @Override
    public FrameAnimationBase<ShapePathData, Path> createAnimation() {
        return new ShapeKeyframeAnimator(keyframes);
    }
}
