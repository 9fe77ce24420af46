package com.lorvono.landroids.acts.support;

/** The setup of a transform constraint: how much of a target bone's transform its bones take. */
public class TransformConstraintData extends ConstraintData {
    public final SortedList<BoneData> bones = new SortedList<>();
    public BoneData target;
    public float mixRotate, mixX, mixY, mixScaleX;
    public float offsetRotation, offsetX, offsetY, offsetScaleX, offsetScaleY, offsetShearY;
    public boolean relative, local;

    public TransformConstraintData(String name) {
        super(name);
    }
}
