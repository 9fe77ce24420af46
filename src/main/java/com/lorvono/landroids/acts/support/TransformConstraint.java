package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.math.MathUtils;

/** Moves its bones' world rotation, position and x scale toward the target bone's (plus offsets), by the mixes. */
public class TransformConstraint implements Task {
    public final TransformConstraintData data;
    public final SortedList<Bone> bones;
    public Bone target;
    public boolean active;

    public TransformConstraint(TransformConstraintData data, RigState skeleton) {
        this.data = data;
        bones = new SortedList<>(data.bones.size);
        for (BoneData boneData : data.bones) bones.add(skeleton.bones.get(boneData.index));
        target = skeleton.bones.get(data.target.index);
    }

    @Override
    public void run() {
        Bone target = this.target;
        float ta = target.a, tb = target.b, tc = target.c, td = target.d;
        float offsetRotation = data.offsetRotation * (ta * td - tb * tc > 0 ? MathUtils.degRad : -MathUtils.degRad);
        float tx = ta * data.offsetX + tb * data.offsetY + target.worldX;
        float ty = tc * data.offsetX + td * data.offsetY + target.worldY;
        for (Bone bone : bones) {
            if (data.mixRotate != 0) {
                float a = bone.a, b = bone.b, c = bone.c, d = bone.d;
                float r = MathUtils.atan2(tc, ta) - MathUtils.atan2(c, a) + offsetRotation;
                if (r > MathUtils.PI) r -= MathUtils.PI2;
                else if (r < -MathUtils.PI) r += MathUtils.PI2;
                r *= data.mixRotate;
                float cos = MathUtils.cos(r), sin = MathUtils.sin(r);
                bone.a = cos * a - sin * c;
                bone.b = cos * b - sin * d;
                bone.c = sin * a + cos * c;
                bone.d = sin * b + cos * d;
            }
            bone.worldX += (tx - bone.worldX) * data.mixX;
            bone.worldY += (ty - bone.worldY) * data.mixY;
            if (data.mixScaleX != 0) {
                float s = (float) Math.sqrt(bone.a * bone.a + bone.c * bone.c);
                if (s != 0) s = (s + ((float) Math.sqrt(ta * ta + tc * tc) - s + data.offsetScaleX) * data.mixScaleX) / s;
                bone.a *= s;
                bone.c *= s;
            }
            bone.appliedValid = false;
        }
    }

    @Override
    public String toString() {
        return data.name;
    }
}
