package com.lorvono.landroids.acts.support;

/**
 * A shared static byte buffer.
 */
public class ScratchBuffer {
    public static final byte[] buffer = new byte[ScratchBuffer.BUFFER_SIZE];

    private static final int BUFFER_SIZE = 32 * 1000;
}
