package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** An image uploaded to GL from a file; textures made from files are kept per host to be reloaded. */
public class Texture {
    /** The file-backed textures of each host. */
    public static final Map<Object, SortedList<Texture>> managedTextures = new HashMap<>();

    public final Data data;
    public int glHandle;
    public int width, height;

    public Texture(FileHandle file) {
        data = new Data(file);
        load();
        if (data.isManaged()) {
            SortedList<Texture> textures = managedTextures.get(Gdx.Env.app);
            if (textures == null) managedTextures.put(Gdx.Env.app, textures = new SortedList<>());
            textures.add(this);
        }
    }

    /** Decodes the file and uploads it into a new GL texture. */
    public void load() {
        Bitmap bitmap;
        try (InputStream input = data.file.read()) {
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            throw new GdxRuntimeException(StringDecoder.decode("") + data.file, e);
        }
        if (bitmap == null) throw new GdxRuntimeException(StringDecoder.decode("") + data.file);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] ints = Gdx.Env.gl.ints;
        GLES20.glGenTextures(1, ints, 0);
        glHandle = ints[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glHandle);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    /** Where a texture's pixels come from. */
    public static final class Data {
        public final FileHandle file;

        public Data(FileHandle file) {
            this.file = file;
        }

        /** Whether the texture can be loaded again from its file (after the GL context is lost). */
        public boolean isManaged() {
            return file != null;
        }
    }
}
