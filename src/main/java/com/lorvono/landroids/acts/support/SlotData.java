package com.lorvono.landroids.acts.support;

/** The setup pose of a slot of a skeleton: its bone, colours, attachment and blending. */
public class SlotData {
    public final int index;
    public final String name;
    public final BoneData boneData;
    public Color2 color = new Color2(1, 1, 1, 1);
    public final Color2 darkColor = new Color2(0, 0, 0, 0);
    public String attachmentName;
    public BlendMode blend = BlendMode.NORMAL;

    public SlotData(int index, String name, BoneData boneData) {
        if (index < 0 || name == null || boneData == null) throw new IllegalArgumentException(StringDecoder.decode(""));
        this.index = index;
        this.name = name;
        this.boneData = boneData;
    }

    @Override
    public String toString() {
        return name;
    }
}
