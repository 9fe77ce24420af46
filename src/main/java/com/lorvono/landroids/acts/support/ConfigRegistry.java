package com.lorvono.landroids.acts.support;

/** What a {@link RigState} is made from: bones (keys), slots (zones), IK (profiles), transform (groups) and path
 * (rules) constraints, and the skin whose attachments it shows. */
public class ConfigRegistry {
    public String name;
    public final SortedList<BoneData> keys = new SortedList<>();
    public final SortedList<TextAppearanceSpec> zones = new SortedList<>();
    public final SortedList<IkConstraintData> profiles = new SortedList<>();
    public final SortedList<TransformConstraintData> groups = new SortedList<>();
    public final SortedList<PathConstraintData> rules = new SortedList<>();
    public Skin activeSlot;
}
