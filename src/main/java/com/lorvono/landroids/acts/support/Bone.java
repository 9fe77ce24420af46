package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.math.MathUtils;

/** A bone of a skeleton: its local pose, the pose last applied, and its world transform (a b / c d, worldX/Y). */
public class Bone implements Task {
    public final BoneData data;
    /** The skeleton this bone belongs to. */
    public final RigState loader;
    public final Bone parent;
    public final SortedList<Bone> children = new SortedList<>();
    public float x, y, rotation, scaleX, scaleY, shearX, shearY;
    public float appliedX, appliedY, appliedRotation, appliedScaleX, appliedScaleY, appliedShearX, appliedShearY;
    public boolean appliedValid;
    public float a, b, c, d, worldX, worldY;
    /** Whether the bone is already in its skeleton's update order. */
    public boolean applied;
    public boolean active;

    public Bone(BoneData data, RigState loader, Bone parent) {
        this.data = data;
        this.loader = loader;
        this.parent = parent;
        setToSetupPose();
    }

    public void setToSetupPose() {
        BoneData data = this.data;
        x = data.x;
        y = data.y;
        rotation = data.rotation;
        scaleX = data.scaleX;
        scaleY = data.scaleY;
        shearX = data.shearX;
        shearY = data.shearY;
    }

    /** Computes the world transform from the local pose. */
    @Override
    public void run() {
        updateWorldTransform(x, y, rotation, scaleX, scaleY, shearX, shearY);
    }

    public void updateWorldTransform(float x, float y, float rotation, float scaleX, float scaleY, float shearX, float shearY) {
        appliedX = x;
        appliedY = y;
        appliedRotation = rotation;
        appliedScaleX = scaleX;
        appliedScaleY = scaleY;
        appliedShearX = shearX;
        appliedShearY = shearY;
        appliedValid = true;
        float sx = loader.scaleX, sy = loader.scaleY;
        Bone parent = this.parent;
        if (parent == null) {
            float rotationY = rotation + 90 + shearY;
            a = MathUtils.cosDeg(rotation + shearX) * scaleX * sx;
            b = MathUtils.cosDeg(rotationY) * scaleY * sx;
            c = MathUtils.sinDeg(rotation + shearX) * scaleX * sy;
            d = MathUtils.sinDeg(rotationY) * scaleY * sy;
            worldX = x * sx + loader.offsetX;
            worldY = y * sy + loader.offsetY;
            return;
        }
        float pa = parent.a, pb = parent.b, pc = parent.c, pd = parent.d;
        worldX = pa * x + pb * y + parent.worldX;
        worldY = pc * x + pd * y + parent.worldY;
        switch (data.transform) {
            case NORMAL: {
                float rotationY = rotation + 90 + shearY;
                float la = MathUtils.cosDeg(rotation + shearX) * scaleX, lb = MathUtils.cosDeg(rotationY) * scaleY;
                float lc = MathUtils.sinDeg(rotation + shearX) * scaleX, ld = MathUtils.sinDeg(rotationY) * scaleY;
                a = pa * la + pb * lc;
                b = pa * lb + pb * ld;
                c = pc * la + pd * lc;
                d = pc * lb + pd * ld;
                return;
            }
            case ONLYTRANSLATION: {
                float rotationY = rotation + 90 + shearY;
                a = MathUtils.cosDeg(rotation + shearX) * scaleX;
                b = MathUtils.cosDeg(rotationY) * scaleY;
                c = MathUtils.sinDeg(rotation + shearX) * scaleX;
                d = MathUtils.sinDeg(rotationY) * scaleY;
                break;
            }
            case NOROTATIONORREFLECTION: {
                float s = pa * pa + pc * pc, prx;
                if (s > 0.0001F) {
                    s = Math.abs(pa * pd - pb * pc) / s;
                    pa /= sx;
                    pc /= sy;
                    pb = pc * s;
                    pd = pa * s;
                    prx = MathUtils.atan2(pc, pa) * MathUtils.radDeg;
                } else {
                    pa = 0;
                    pc = 0;
                    prx = 90 - MathUtils.atan2(pd, pb) * MathUtils.radDeg;
                }
                float rx = rotation + shearX - prx, ry = rotation + shearY - prx + 90;
                float la = MathUtils.cosDeg(rx) * scaleX, lb = MathUtils.cosDeg(ry) * scaleY;
                float lc = MathUtils.sinDeg(rx) * scaleX, ld = MathUtils.sinDeg(ry) * scaleY;
                a = pa * la - pb * lc;
                b = pa * lb - pb * ld;
                c = pc * la + pd * lc;
                d = pc * lb + pd * ld;
                break;
            }
            default: {
                float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
                float za = (pa * cos + pb * sin) / sx, zc = (pc * cos + pd * sin) / sy;
                float s = (float) Math.sqrt(za * za + zc * zc);
                if (s > 0.00001F) s = 1 / s;
                za *= s;
                zc *= s;
                s = (float) Math.sqrt(za * za + zc * zc);
                if (data.transform == BoneData.Transform.NOSCALE && (pa * pd - pb * pc < 0) != (sx < 0 != sy < 0)) s = -s;
                float r = MathUtils.PI / 2 + MathUtils.atan2(zc, za);
                float zb = MathUtils.cos(r) * s, zd = MathUtils.sin(r) * s;
                float la = MathUtils.cosDeg(shearX) * scaleX, lb = MathUtils.cosDeg(90 + shearY) * scaleY;
                float lc = MathUtils.sinDeg(shearX) * scaleX, ld = MathUtils.sinDeg(90 + shearY) * scaleY;
                a = za * la + zb * lc;
                b = za * lb + zb * ld;
                c = zc * la + zd * lc;
                d = zc * lb + zd * ld;
                break;
            }
        }
        a *= sx;
        b *= sx;
        c *= sy;
        d *= sy;
    }

    @Override
    public String toString() {
        return data.name;
    }
}
