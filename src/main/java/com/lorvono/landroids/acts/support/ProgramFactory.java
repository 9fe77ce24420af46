/*
 * Serves as an abstract base for RenderContext implementations, with a static helper that builds a
 * libGDX ShaderProgram from two decoded shader sources. A program that fails to compile is never
 * returned; instead, an exception carrying the compiler log is raised.
 */
package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class ProgramFactory implements RenderContext {
    static {
        // Touching the constant makes sure the mode type is initialised early.
        Mesh.VertexDataType mode = Mesh.VertexDataType.VertexArray;
    }

    public static ShaderProgram create() {
        String vertexCode = StringDecoder.decode("");
        String fragmentCode = StringDecoder.decode("");
        ShaderProgram program = new ShaderProgram(vertexCode, fragmentCode);
        // Compilation errors do not surface when the program is constructed, so the flag is
        // checked here. The log is appended to the message so the shader error is visible.
        if (!program.isCompiled()) {
            throw new IllegalArgumentException(StringDecoder.decode("") + program.getLog());
        } else {
            return program;
        }
    }
}
