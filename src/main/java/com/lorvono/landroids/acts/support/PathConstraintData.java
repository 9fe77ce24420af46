package com.lorvono.landroids.acts.support;

/** The setup of a path constraint: the bones it lays along the path of a target slot. */
public class PathConstraintData extends ConstraintData {
    public enum PositionMode {
        FIXED, PERCENT
    }

    public enum SpacingMode {
        LENGTH, FIXED, PERCENT
    }

    public enum RotateMode {
        TANGENT, CHAIN, CHAINSCALE
    }

    public final SortedList<BoneData> bones = new SortedList<>();
    public SlotData target;
    public PositionMode positionMode;
    public SpacingMode spacingMode;
    public RotateMode rotateMode;
    public float offsetRotation, position, spacing, mixRotate, mixX;

    public PathConstraintData(String name) {
        super(name);
    }
}
