package com.lorvono.landroids.acts.support;

/** The setup pose of a bone of a skeleton. */
public class BoneData {
    /** How a bone takes its parent's transform. */
    public enum Transform {
        NORMAL, ONLYTRANSLATION, NOROTATIONORREFLECTION, NOSCALE, NOSCALEORREFLECTION
    }

    public final int index;
    public final String name;
    public final BoneData parent;
    public float length;
    public float x, y, rotation, scaleX = 1, scaleY = 1, shearX, shearY;
    public Transform transform = Transform.NORMAL;
    public boolean skinRequired;
    public final Color2 color = new Color2(0.61F, 0.61F, 0.61F, 1);

    public BoneData(int index, String name, BoneData parent) {
        this.index = index;
        this.name = name;
        this.parent = parent;
    }

    @Override
    public String toString() {
        return name;
    }
}
