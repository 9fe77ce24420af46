package com.lorvono.landroids.acts.support;

/** Everything a skeleton is made from: bones, slots, skins, events, animations and constraints. */
public class SkeletonData {
    public String name;
    public final SortedList<BoneData> bones = new SortedList<>();
    public final SortedList<SlotData> slots = new SortedList<>();
    public final SortedList<Skin> skins = new SortedList<>();
    public Skin defaultSkin;
    public final SortedList<Event> events = new SortedList<>();
    public final SortedList<TextureAtlas> animations = new SortedList<>();
    public final SortedList<IkConstraintData> ikConstraints = new SortedList<>();
    public final SortedList<TransformConstraintData> transformConstraints = new SortedList<>();
    public final SortedList<PathConstraintData> pathConstraints = new SortedList<>();

    public BoneData findBone(String name) {
        for (BoneData bone : bones) if (bone.name.equals(name)) return bone;
        return null;
    }

    public SlotData findSlot(String name) {
        for (SlotData slot : slots) if (slot.name.equals(name)) return slot;
        return null;
    }

    public Skin findSkin(String name) {
        for (Skin skin : skins) if (skin.name.equals(name)) return skin;
        return null;
    }

    public IkConstraintData findIkConstraint(String name) {
        for (IkConstraintData constraint : ikConstraints) if (constraint.name.equals(name)) return constraint;
        return null;
    }

    public TransformConstraintData findTransformConstraint(String name) {
        for (TransformConstraintData constraint : transformConstraints) if (constraint.name.equals(name)) return constraint;
        return null;
    }

    public PathConstraintData findPathConstraint(String name) {
        for (PathConstraintData constraint : pathConstraints) if (constraint.name.equals(name)) return constraint;
        return null;
    }

    /** The animation named {@code name}, or null. */
    public TextureAtlas findRegion(String name) {
        if (name == null) throw new IllegalArgumentException(StringDecoder.decode(""));
        for (TextureAtlas animation : animations) if (animation.name.equals(name)) return animation;
        return null;
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
