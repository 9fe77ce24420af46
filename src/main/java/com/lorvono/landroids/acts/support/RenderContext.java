package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.math.Matrix4;

/** Draws batches of textured triangles with a projection matrix, between {@link #begin()} and {@link #end()}. */
public interface RenderContext {
    /** The projection matrix the next {@link #begin()} draws with. */
    Matrix4 getMatrix();

    void begin();

    /** Adds triangles: {@code vertexLength} values of x, y, r, g, b, a, u, v per vertex, indices into them. */
    void draw(Texture texture, float[] vertices, int vertexLength, short[] triangles, int triangleLength);

    void end();
}
