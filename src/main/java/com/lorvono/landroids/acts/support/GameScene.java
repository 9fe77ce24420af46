package com.lorvono.landroids.acts.support;

/**
 * A posed skeleton made from {@link SkeletonData}: bones (parents first), slots in draw order, and the bones in the
 * order their world transforms are computed ({@link #tasks}). Bones and slots start in the setup pose.
 */
public class GameScene {
    public final SkeletonData data;
    public final SortedList<Bone> bones;
    public final SortedList<Slot> slots;
    public SortedList<Slot> drawOrder;
    public final SortedList<Task> tasks = new SortedList<>();
    public final Color2 color = new Color2(1, 1, 1, 1);
    public float offsetX, offsetY;

    public GameScene(SkeletonData data) {
        if (data == null) throw new IllegalArgumentException(StringDecoder.decode(""));
        this.data = data;
        bones = new SortedList<>(true, data.bones.size);
        for (BoneData boneData : data.bones) {
            Bone parent = boneData.parent == null ? null : bones.get(boneData.parent.index);
            Bone bone = new Bone(boneData, this, parent);
            if (parent != null) parent.children.add(bone);
            bone.active = !boneData.skinRequired;
            bones.add(bone);
            if (bone.active) tasks.add(bone);
        }
        slots = new SortedList<>(true, data.slots.size);
        drawOrder = new SortedList<>(true, data.slots.size);
        for (SlotData slotData : data.slots) {
            Slot slot = new Slot(slotData, bones.get(slotData.boneData.index));
            slots.add(slot);
            drawOrder.add(slot);
        }
    }

    /** The attachment named {@code name} for the slot from the default skin, or null. */
    public FontHandle getAttachment(int slotIndex, String name) {
        if (name == null || data.defaultSkin == null) return null;
        return data.defaultSkin.getAttachment(slotIndex, name);
    }

    /** A slot of the scene: the bone it sits on, its colour and the attachment it shows. */
    public static class Slot {
        public final SlotData data;
        public final Bone bone;
        public final Color2 color = new Color2();
        public FontHandle attachment;

        public Slot(SlotData data, Bone bone) {
            this.data = data;
            this.bone = bone;
            color.set(data.color);
            attachment = data.attachmentName == null ? null : bone.scene.getAttachment(data.index, data.attachmentName);
        }

        @Override
        public String toString() {
            return data.name;
        }
    }
}
