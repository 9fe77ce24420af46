package com.lorvono.landroids.acts.support;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Batches textured, coloured triangles into one GL ES 2 draw per texture. Colours are premultiplied by alpha, as
 * Android uploads bitmaps premultiplied.
 */
public class PolygonRenderContext implements RenderContext {
    private static final int VERTEX_SIZE = 8, MAX_VERTICES = 4096;
    private static final String VERTEX_SHADER = "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "  v_color = a_color;\n"
            + "  v_texCoords = a_texCoord0;\n"
            + "  gl_Position = u_projTrans * a_position;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "void main() {\n"
            + "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n"
            + "}\n";

    private final Matrix4 matrix = new Matrix4();
    private final FloatBuffer vertices = ByteBuffer.allocateDirect(MAX_VERTICES * VERTEX_SIZE * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final ShortBuffer triangles = ByteBuffer.allocateDirect(MAX_VERTICES * 3 * 2)
            .order(ByteOrder.nativeOrder()).asShortBuffer();
    private int program, position, color, texCoord;
    private Texture lastTexture;

    @Override
    public Matrix4 getMatrix() {
        return matrix;
    }

    @Override
    public void begin() {
        if (program == 0) program = link();
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_projTrans"), 1, false, matrix.val, 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_texture"), 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void draw(Texture texture, float[] vertexValues, int vertexLength, short[] indices, int triangleLength) {
        int vertexCount = vertexLength / VERTEX_SIZE;
        if (texture != lastTexture || vertices.position() + vertexLength > vertices.capacity()
                || triangles.position() + triangleLength > triangles.capacity()) {
            flush();
            lastTexture = texture;
        }
        int first = vertices.position() / VERTEX_SIZE;
        vertices.put(vertexValues, 0, vertexLength);
        for (int i = 0; i < triangleLength; i++) triangles.put((short) (indices[i] + first));
        if (vertexCount > MAX_VERTICES) throw new IllegalArgumentException(StringDecoder.decode(""));
    }

    @Override
    public void end() {
        flush();
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    private void flush() {
        int count = triangles.position();
        if (count == 0 || lastTexture == null) {
            vertices.clear();
            triangles.clear();
            return;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lastTexture.glHandle);
        int stride = VERTEX_SIZE * 4;
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, stride, vertices);
        GLES20.glEnableVertexAttribArray(position);
        vertices.position(2);
        GLES20.glVertexAttribPointer(color, 4, GLES20.GL_FLOAT, false, stride, vertices);
        GLES20.glEnableVertexAttribArray(color);
        vertices.position(6);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, stride, vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        triangles.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, count, GLES20.GL_UNSIGNED_SHORT, triangles);
        vertices.clear();
        triangles.clear();
    }

    private int link() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) throw new IllegalStateException(GLES20.glGetProgramInfoLog(program));
        position = GLES20.glGetAttribLocation(program, "a_position");
        color = GLES20.glGetAttribLocation(program, "a_color");
        texCoord = GLES20.glGetAttribLocation(program, "a_texCoord0");
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) throw new IllegalStateException(GLES20.glGetShaderInfoLog(shader));
        return shader;
    }
}
