/*
 * Single-method contract that renders a RenderSource into a Bitmap.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

public interface BitmapRenderer {
    Bitmap render(RenderSource renderSource);
}
