/*
 * Interface for a decoder that steps through frames, returning each as a Bitmap and reporting
 * counts, position and status.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameDecoder {
    void recycle();

    void advance();

    int getStatus();

    Bitmap getNextFrame();

    int getLoopCount();

    int getFrameCount();

    int getCurrentIndex();

    ByteBuffer getBuffer();

    void clear();

    interface Callback {
    }
}
