/*
 * Keeps interleaved vertex floats in a direct ByteBuffer, with a FloatBuffer view over it, and
 * mirrors them into one GL buffer object. setVertices copies into the CPU-side buffer and uploads
 * at once only while the buffer is bound. Otherwise the dirty flag defers the upload to bind,
 * which also points each shader attribute at its offset within the vertex stride. unbind disables
 * those attributes and detaches the GL buffer. invalidate obtains a fresh handle and marks the
 * data dirty, so the next bind uploads everything again.
 */
package com.lorvono.landroids.acts.support;

import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Interleaved vertex data kept in a GL array buffer. Vertices set while the buffer is not bound are
 * uploaded on the next {@link #bind(ShaderProgram, int[])}.
 */
public class VertexBufferObject implements VertexData {
    public VertexAttributes attributes;

    public FloatBuffer buffer;

    public ByteBuffer byteBuffer;

    public boolean ownsBuffer;

    /**
     * The handle is created during field initialization, so Gdx.Env.gl must already be set when an
     * instance is constructed.
     */
    public int bufferHandle = Gdx.Env.gl.createBuffer();

    public int usage;

    public boolean dirty = false;

    public boolean bound = false;

    /**
     * Constructs a new interleaved VertexBufferObject.
     *
     * @param isStatic whether the vertex data is static.
     * @param maxVertices the maximum number of vertices
     * @param attributes the {@link VertexAttribute}s of each vertex
     */
    public VertexBufferObject(boolean isStatic, int maxVertices, @NonNull VertexAttributes attributes) {
        // The capacity is in bytes; for example, 20-byte vertices times 100 maxVertices gives 2000
        // bytes, and limit 0 marks it empty.
        ByteBuffer data = BufferUtils.newUnsafeByteBuffer(attributes.vertexSize * maxVertices);
        ((Buffer) data).limit(0);

        if (bound) {
            throw new GdxRuntimeException(EncodedStrings.decode(""));
        }

        if (ownsBuffer && this.byteBuffer != null) {
            BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
        }

        this.attributes = attributes;
        this.byteBuffer = data;
        this.ownsBuffer = true;

        // asFloatBuffer only covers up to the current limit, so the view is made over the full
        // capacity first. Both limits are then reset: 0 bytes and 0 / 4 = 0 floats.
        final int oldLimit = data.limit();
        ((Buffer) this.byteBuffer).limit(this.byteBuffer.capacity());
        this.buffer = this.byteBuffer.asFloatBuffer();
        ((Buffer) this.byteBuffer).limit(oldLimit);
        ((Buffer) this.buffer).limit(oldLimit / 4);

        // The usage hint is stored here and passed to every glBufferData call.
        int newUsage = isStatic ? GLES20.GL_STATIC_DRAW : GLES20.GL_DYNAMIC_DRAW;
        if (bound) {
            throw new GdxRuntimeException(EncodedStrings.decode(""));
        }
        usage = newUsage;
    }

    @Override
    public void setVertices(@NonNull float[] vertices, int offset, int count) {
        // count is a number of floats; the float view's limit becomes count, and bind converts it
        // back to bytes.
        dirty = true;
        BufferUtils.copy(vertices, this.byteBuffer, count, offset);
        ((Buffer) this.buffer).position(0);
        ((Buffer) this.buffer).limit(count);
        
        // While bound, the data is uploaded immediately and the dirty mark is cleared.
        if (bound) {
            AndroidGL renderState = Gdx.Env.gl;
            if (renderState == null) {
                throw new NullPointerException();
            }
            GLES20.glBufferData(34962, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }
    }

    @Override
    public VertexAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public void bind(@NonNull ShaderProgram shader, @Nullable int[] locations) {
        final int numAttributes = this.attributes.size();

        AndroidGL renderState = Gdx.Env.gl;
        if (renderState == null) {
            throw new NullPointerException();
        }
        GLES20.glBindBuffer(34962, this.bufferHandle);

        if (this.dirty) {
            ((Buffer) this.byteBuffer).limit(this.buffer.limit() * 4);
            GLES20.glBufferData(34962, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }

        // Without explicit locations, each attribute is found by its alias, and one the shader
        // lacks (a negative location) is skipped.
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                VertexAttribute attribute = this.attributes.get(i);
                int location = shader.getAttributeLocation(attribute.alias);
                if (location < 0) {
                    continue;
                }
                shader.enableVertexAttribute(location);

                // Every attribute shares the stride of one whole vertex and starts at its own
                // offset within it.
                shader.setVertexAttribute(
                    location, 
                    attribute.numComponents, 
                    attribute.type, 
                    attribute.normalized, 
                    this.attributes.vertexSize, 
                    attribute.offset
                );
            }
        } else {
            // The given locations must follow the attributes' order and hold at least
            // numAttributes entries.
            for (int i = 0; i < numAttributes; i++) {
                VertexAttribute attribute = this.attributes.get(i);
                int location = locations[i];
                if (location < 0) {
                    continue;
                }
                shader.enableVertexAttribute(location);

                shader.setVertexAttribute(
                    location, 
                    attribute.numComponents, 
                    attribute.type, 
                    attribute.normalized, 
                    this.attributes.vertexSize, 
                    attribute.offset
                );
            }
        }
        // Later setVertices calls upload at once until unbind clears this flag.
        bound = true;
    }

    @Override
    public void unbind(@NonNull ShaderProgram shader, @Nullable int[] locations) {
        AndroidGL renderState = Gdx.Env.gl;
        int numAttributes = this.attributes.size();

        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                shader.disableVertexAttribute(this.attributes.get(i).alias);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                int location = locations[i];
                if (location < 0) {
                    continue;
                }
                shader.disableVertexAttribute(location);
            }
        }
        if (renderState == null) {
            throw new NullPointerException();
        }
        // Binding zero detaches this buffer from the target.
        GLES20.glBindBuffer(34962, 0);

        bound = false;
    }

    @Override
    public void invalidate() {
        // The old handle is dropped, and dirty forces a full upload to the new one on the next
        // bind.
        bufferHandle = Gdx.Env.gl.createBuffer();

        dirty = true;
    }
}
