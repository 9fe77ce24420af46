package com.lorvono.landroids.acts.support;

/** The setup of an IK constraint: the bones it bends toward a target bone. */
public class IkConstraintData extends ConstraintData {
    public final SortedList<BoneData> bones = new SortedList<>();
    public BoneData target;
    public int bendDirection = 1;
    public boolean compress, stretch, uniform;
    public float mix = 1, softness;

    public IkConstraintData(String name) {
        super(name);
    }
}
