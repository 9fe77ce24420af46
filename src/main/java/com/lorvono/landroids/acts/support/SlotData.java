package com.lorvono.landroids.acts.support;

/** The setup pose of a slot of a skeleton: its bone, colour (paintSpec), dark colour (shadowSpec), attachment name
 * (fontFamily) and blending. */
public class SlotData {
    public final int index;
    public final String name;
    public final BoneData bone;
    public Color2 paintSpec = new Color2(1, 1, 1, 1);
    public final Color2 shadowSpec = new Color2(0, 0, 0, 0);
    public String fontFamily;
    public BlendMode blend = BlendMode.NORMAL;

    public SlotData(int index, String name, BoneData bone) {
        this.index = index;
        this.name = name;
        this.bone = bone;
    }

    @Override
    public String toString() {
        return name;
    }
}
