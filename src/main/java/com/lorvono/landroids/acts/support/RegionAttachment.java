package com.lorvono.landroids.acts.support;

/** A textured rectangle attachment placed by its slot's bone. */
public class RegionAttachment extends FontHandle {
    public TextureCache.Region region;
    public String path;
    public float x, y, scaleX = 1, scaleY = 1, rotation, width, height;
    public final Color2 color = new Color2(1, 1, 1, 1);
    /** The corners (x,y pairs: bottom left, top left, top right, bottom right) in the bone's space. */
    public final float[] offset = new float[8];
    public final float[] uvs = new float[8];

    public RegionAttachment(String name) {
        super(name);
    }

    /** Works out the corners from the position, size, scale and rotation, and the UVs from the region. */
    public void updateOffset() {
        float localX2 = width / 2 * scaleX, localY2 = height / 2 * scaleY;
        float localX = -localX2, localY = -localY2;
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        float localXCos = localX * cos + x, localXSin = localX * sin;
        float localYCos = localY * cos + y, localYSin = localY * sin;
        float localX2Cos = localX2 * cos + x, localX2Sin = localX2 * sin;
        float localY2Cos = localY2 * cos + y, localY2Sin = localY2 * sin;
        float[] offset = this.offset;
        offset[0] = localXCos - localYSin;
        offset[1] = localYCos + localXSin;
        offset[2] = localXCos - localY2Sin;
        offset[3] = localY2Cos + localXSin;
        offset[4] = localX2Cos - localY2Sin;
        offset[5] = localY2Cos + localX2Sin;
        offset[6] = localX2Cos - localYSin;
        offset[7] = localYCos + localX2Sin;
        float u = region.u, v = region.v, u2 = region.u2, v2 = region.v2;
        if (region.rotate) {
            uvs[0] = u2; uvs[1] = v2; uvs[2] = u; uvs[3] = v2; uvs[4] = u; uvs[5] = v; uvs[6] = u2; uvs[7] = v;
        } else {
            uvs[0] = u; uvs[1] = v2; uvs[2] = u; uvs[3] = v; uvs[4] = u2; uvs[5] = v; uvs[6] = u2; uvs[7] = v2;
        }
    }

    /** Puts the world positions of the four corners into {@code out}. */
    public void computeWorldVertices(Bone bone, float[] out) {
        float x = bone.worldX, y = bone.worldY, a = bone.a, b = bone.b, c = bone.c, d = bone.d;
        for (int i = 0; i < 8; i += 2) {
            float ox = offset[i], oy = offset[i + 1];
            out[i] = ox * a + oy * b + x;
            out[i + 1] = ox * c + oy * d + y;
        }
    }
}
