package com.lorvono.landroids.acts.support;

/** The setup of a slot of a {@link RigState}: its bone, colour, optional dark colour and attachment name. */
public class TextAppearanceSpec {
    public final int index;
    public final String name;
    public final BoneData bone;
    public final Color2 paintSpec = new Color2(1, 1, 1, 1);
    public Color2 shadowSpec;
    public String fontFamily;

    public TextAppearanceSpec(int index, String name, BoneData bone) {
        if (index < 0 || name == null || bone == null) throw new IllegalArgumentException(StringDecoder.decode(""));
        this.index = index;
        this.name = name;
        this.bone = bone;
    }

    @Override
    public String toString() {
        return name;
    }
}
