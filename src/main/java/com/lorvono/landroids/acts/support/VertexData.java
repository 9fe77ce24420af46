package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/** Vertices kept for drawing with a shader: set, bound to the shader's attributes, unbound, re-created after a context loss. */
public interface VertexData {
    void setVertices(float[] vertices, int offset, int count);

    VertexAttributes getAttributes();

    void bind(ShaderProgram shader, int[] locations);

    void unbind(ShaderProgram shader, int[] locations);

    void invalidate();
}
