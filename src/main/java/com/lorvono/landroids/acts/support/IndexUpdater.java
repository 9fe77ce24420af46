package com.lorvono.landroids.acts.support;

public final class IndexUpdater extends LambdaBase implements CleanProgressListener<Integer, NoResult> {
    public IndexUpdater(ShapeOwner shapeOwner) {
        super(1);
        owner = shapeOwner;
    }

    @Override
    public NoResult invoke(Integer index) {
        PathKeyframeList keyframeList = ShapeOwner.getPathKeyframes(owner);
        if (keyframeList != null) {
            keyframeList.onChanged(index);
        }
        return NoResult.INSTANCE;
    }

    public final ShapeOwner owner;
}
