package com.lorvono.landroids.acts.support;

/** The GL ES 2 calls of the animation engine ({@link android.opengl.GLES20}), with a scratch array for handles. */
public class AndroidGL {
    public final int[] ints = new int[1];

    /** A new GL buffer object's handle. */
    public int createBuffer() {
        android.opengl.GLES20.glGenBuffers(1, ints, 0);
        return ints[0];
    }
}
