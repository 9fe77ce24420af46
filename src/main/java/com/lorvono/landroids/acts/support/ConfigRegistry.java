package com.lorvono.landroids.acts.support;

/** Everything a {@link RigState} is made from: bones (keys), slots (zones), skins (the default one activeSlot), events,
 * animations, and IK (profiles), transform (groups) and path (rules) constraints. */
public class ConfigRegistry {
    public String name;
    public final SortedList<BoneData> keys = new SortedList<>();
    public final SortedList<SlotData> zones = new SortedList<>();
    public final SortedList<Skin> skins = new SortedList<>();
    public Skin activeSlot;
    public final SortedList<Event> events = new SortedList<>();
    public final SortedList<TextureAtlas> animations = new SortedList<>();
    public final SortedList<IkConstraintData> profiles = new SortedList<>();
    public final SortedList<TransformConstraintData> groups = new SortedList<>();
    public final SortedList<PathConstraintData> rules = new SortedList<>();

    public BoneData findBone(String name) {
        for (BoneData bone : keys) if (bone.name.equals(name)) return bone;
        return null;
    }

    public SlotData findSlot(String name) {
        for (SlotData slot : zones) if (slot.name.equals(name)) return slot;
        return null;
    }

    public Skin findSkin(String name) {
        for (Skin skin : skins) if (skin.name.equals(name)) return skin;
        return null;
    }

    public IkConstraintData findIkConstraint(String name) {
        for (IkConstraintData constraint : profiles) if (constraint.name.equals(name)) return constraint;
        return null;
    }

    public TransformConstraintData findTransformConstraint(String name) {
        for (TransformConstraintData constraint : groups) if (constraint.name.equals(name)) return constraint;
        return null;
    }

    public PathConstraintData findPathConstraint(String name) {
        for (PathConstraintData constraint : rules) if (constraint.name.equals(name)) return constraint;
        return null;
    }

    /** The animation named {@code name}, or null. */
    public TextureAtlas findRegion(String name) {
        for (TextureAtlas animation : animations) if (animation.name.equals(name)) return animation;
        return null;
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
