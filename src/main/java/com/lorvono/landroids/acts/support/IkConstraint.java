package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.math.MathUtils;

/** Turns the first of its bones so it points at the target bone, by {@code mix}. */
public class IkConstraint implements Task {
    public final IkConstraintData data;
    public final SortedList<Bone> bones;
    public Bone target;
    public boolean active;

    public IkConstraint(IkConstraintData data, RigState skeleton) {
        this.data = data;
        bones = new SortedList<>(data.bones.size);
        for (BoneData boneData : data.bones) bones.add(skeleton.bones.get(boneData.index));
        target = skeleton.bones.get(data.target.index);
    }

    @Override
    public void run() {
        if (data.mix == 0) return;
        Bone bone = bones.first(), parent = bone.parent;
        float pa = 1, pb = 0, pc = 0, pd = 1, px = 0, py = 0;
        if (parent != null) {
            pa = parent.a;
            pb = parent.b;
            pc = parent.c;
            pd = parent.d;
            px = parent.worldX;
            py = parent.worldY;
        }
        float x = target.worldX - px, y = target.worldY - py, det = pa * pd - pb * pc;
        float tx = (x * pd - y * pb) / det - bone.appliedX, ty = (y * pa - x * pc) / det - bone.appliedY;
        float rotation = MathUtils.atan2(ty, tx) * MathUtils.radDeg - bone.appliedShearX - bone.appliedRotation;
        if (bone.appliedScaleX < 0) rotation += 180;
        rotation = TextureAtlas.wrap(rotation);
        bone.updateWorldTransform(bone.appliedX, bone.appliedY, bone.appliedRotation + rotation * data.mix,
                bone.appliedScaleX, bone.appliedScaleY, bone.appliedShearX, bone.appliedShearY);
    }

    @Override
    public String toString() {
        return data.name;
    }
}
