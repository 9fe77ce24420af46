package com.lorvono.landroids.acts.support;

/**
 * An attachment whose vertices are placed by bones: {@link #vertices} are x,y pairs in the slot bone's space when
 * {@link #bones} is null, else for each vertex a bone count, then per bone its index and x, y, weight.
 */
public class Series extends FontHandle {
    public int[] bones;
    public float[] vertices;
    public int worldVerticesLength;
    /** The attachment whose deform keys this one follows. */
    public Series target = this;

    public Series(String name) {
        super(name);
    }

    /** Puts the world positions of {@code count} vertex values (x,y pairs) into {@code out}. */
    public void computeWorldVertices(SortedList<Bone> skeletonBones, Bone slotBone, int count, float[] out) {
        float[] vertices = this.vertices;
        if (bones == null) {
            float x = slotBone.worldX, y = slotBone.worldY, a = slotBone.a, b = slotBone.b, c = slotBone.c, d = slotBone.d;
            for (int v = 0; v < count; v += 2) {
                float vx = vertices[v], vy = vertices[v + 1];
                out[v] = vx * a + vy * b + x;
                out[v + 1] = vx * c + vy * d + y;
            }
            return;
        }
        int[] bones = this.bones;
        for (int w = 0, v = 0, b = 0; w < count; w += 2) {
            float wx = 0, wy = 0;
            int n = bones[v++];
            n += v;
            for (; v < n; v++, b += 3) {
                Bone bone = skeletonBones.get(bones[v]);
                float vx = vertices[b], vy = vertices[b + 1], weight = vertices[b + 2];
                wx += (vx * bone.a + vy * bone.b + bone.worldX) * weight;
                wy += (vx * bone.c + vy * bone.d + bone.worldY) * weight;
            }
            out[w] = wx;
            out[w + 1] = wy;
        }
    }
}
