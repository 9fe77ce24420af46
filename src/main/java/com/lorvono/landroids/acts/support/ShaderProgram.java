package com.lorvono.landroids.acts.support;

/** Draws a posed skeleton: each slot's region or mesh attachment in draw order, tinted by skeleton, slot and attachment. */
public class ShaderProgram {
    /** Whether colours are premultiplied by alpha (the textures are). */
    public boolean valid;
    private static final short[] QUAD_TRIANGLES = {0, 1, 2, 2, 3, 0};
    private float[] world = new float[8], vertices = new float[32];

    public void draw(RenderContext batch, RigState scene) {
        Object[] drawOrder = scene.drawOrder.items;
        for (int i = 0, n = scene.drawOrder.size; i < n; i++) {
            TextAppearanceHolder slot = (TextAppearanceHolder) drawOrder[i];
            if (!slot.fontResolver.active) continue;
            FontHandle attachment = slot.typeface;
            Color2 tint;
            float[] uvs;
            short[] triangles;
            int count;
            Texture texture;
            if (attachment instanceof RegionAttachment) {
                RegionAttachment region = (RegionAttachment) attachment;
                region.computeWorldVertices(slot.fontResolver, world);
                tint = region.color;
                uvs = region.uvs;
                triangles = QUAD_TRIANGLES;
                count = 8;
                texture = region.region.texture;
            } else if (attachment instanceof MeshSeries) {
                MeshSeries mesh = (MeshSeries) attachment;
                count = mesh.worldVerticesLength;
                if (world.length < count) world = new float[count];
                mesh.computeWorldVertices(scene.bones, slot.fontResolver, count, world);
                tint = mesh.color;
                uvs = mesh.uvs;
                triangles = mesh.triangles;
                texture = mesh.region.texture;
            } else {
                continue;
            }
            Color2 skeletonColor = scene.tint, slotColor = slot.paintState;
            float a = skeletonColor.a * slotColor.a * tint.a;
            float multiplier = valid ? a : 1;
            float r = skeletonColor.r * slotColor.r * tint.r * multiplier;
            float g = skeletonColor.g * slotColor.g * tint.g * multiplier;
            float b = skeletonColor.b * slotColor.b * tint.b * multiplier;
            int length = count / 2 * 8;
            if (vertices.length < length) vertices = new float[length];
            for (int v = 0, w = 0; w < count; w += 2) {
                vertices[v++] = world[w];
                vertices[v++] = world[w + 1];
                vertices[v++] = r;
                vertices[v++] = g;
                vertices[v++] = b;
                vertices[v++] = a;
                vertices[v++] = uvs[w];
                vertices[v++] = uvs[w + 1];
            }
            batch.draw(texture, vertices, length, triangles, triangles.length);
        }
    }
}
