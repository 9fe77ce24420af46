package com.lorvono.landroids.acts.support;

/** A textured mesh attachment: triangles of vertices placed by bones, drawn with a region of the atlas. */
public class MeshSeries extends Series {
    public TextureCache.Region region;
    public String path;
    public float[] regionUVs, uvs;
    public short[] triangles, edges;
    public int hullLength;
    public float width, height;
    public final Color2 color = new Color2(1, 1, 1, 1);

    public MeshSeries(String name) {
        super(name);
    }

    /** Maps the mesh's region UVs into the atlas page of its region. */
    public void updateRegion() {
        float[] regionUVs = this.regionUVs;
        if (uvs == null || uvs.length != regionUVs.length) uvs = new float[regionUVs.length];
        float u = region.u, v = region.v, w = region.u2 - u, h = region.v2 - v;
        for (int i = 0, n = uvs.length; i < n; i += 2) {
            if (region.rotate) {
                uvs[i] = u + regionUVs[i + 1] * w;
                uvs[i + 1] = v + h - regionUVs[i] * h;
            } else {
                uvs[i] = u + regionUVs[i] * w;
                uvs[i + 1] = v + regionUVs[i + 1] * h;
            }
        }
    }
}
