/*
 * Supplies a view with one closed outline drawn in a fixed 72 by 72 design space. buildPaths
 * resets both paths it is handed, writes the same outline into each, then scales them uniformly by
 * the smaller of width/72 and height/72 and centers the scaled square, so the outline keeps its
 * proportions at any view size.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;

public final class HouseIconView extends BaseShapeView {
    /**
     * When the 4 bit of defaultsMask is set the style attribute is replaced by 0; the attribute
     * set is not forwarded to the superclass.
     */
    public HouseIconView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Preconditions.checkNotNull(context, Strings.decode(""));
        int attrsMask = defaultsMask & 2;
    }

    @Override
    public void buildPaths(Path path, Path path2, int width, int height) {
        Preconditions.checkNotNull(path, Strings.decode(""));
        Preconditions.checkNotNull(path2, Strings.decode(""));
        // Both paths are reset first, so repeated calls replace earlier geometry instead of
        // appending to it.
        path.reset();
        // The outline starts near the top at (39.51, 6.289); its top curves near y 5, its sides
        // run at x 9.574 and 62.757, and its base sits at y 67.
        path.moveTo(39.51f, 6.289f);
        path.cubicTo(37.614f, 4.57f, 34.723f, 4.57f, 32.827f, 6.289f);
        path.lineTo(5.806f, 31.942f);
        path.cubicTo(4.799f, 32.867f, 4.726f, 34.43f, 5.641f, 35.446f);
        path.cubicTo(6.557f, 36.461f, 8.12f, 36.549f, 9.144f, 35.644f);
        path.lineTo(9.574f, 35.236f);
        path.lineTo(9.574f, 62.009f);
        path.cubicTo(9.572f, 63.332f, 10.097f, 64.602f, 11.032f, 65.538f);
        path.cubicTo(11.967f, 66.474f, 13.236f, 67f, 14.559f, 67f);
        // From (29.067, 67) the outline rises to y 48.48 and comes back down at x 42.918, leaving
        // a gap with rounded upper corners in the bottom edge.
        path.lineTo(29.067f, 67f);
        path.lineTo(29.067f, 51.994f);
        path.cubicTo(29.066f, 51.062f, 29.436f, 50.168f, 30.094f, 49.509f);
        path.cubicTo(30.753f, 48.85f, 31.647f, 48.479f, 32.579f, 48.48f);
        path.lineTo(39.406f, 48.48f);
        path.cubicTo(40.338f, 48.479f, 41.232f, 48.85f, 41.891f, 49.509f);
        path.cubicTo(42.549f, 50.168f, 42.919f, 51.062f, 42.918f, 51.994f);
        path.lineTo(42.918f, 67f);
        path.lineTo(57.77f, 67f);
        path.cubicTo(59.094f, 67f, 60.363f, 66.475f, 61.299f, 65.538f);
        path.cubicTo(62.234f, 64.602f, 62.759f, 63.333f, 62.757f, 62.009f);
        path.lineTo(62.757f, 35.563f);
        path.cubicTo(63.865f, 36.565f, 65.436f, 36.489f, 66.357f, 35.462f);
        path.cubicTo(66.8f, 34.972f, 67.031f, 34.325f, 66.997f, 33.665f);
        path.cubicTo(66.963f, 33.005f, 66.668f, 32.385f, 66.177f, 31.942f);
        // These two steps return to the start point within 0.002 units before close() seals the
        // contour.
        path.lineTo(39.51f, 6.291f);
        path.lineTo(39.51f, 6.289f);
        path.close();
        // path2 receives exactly the same commands as path, so both hold identical geometry before
        // the shared transform.
        path2.reset();
        path2.moveTo(39.51f, 6.289f);
        path2.cubicTo(37.614f, 4.57f, 34.723f, 4.57f, 32.827f, 6.289f);
        path2.lineTo(5.806f, 31.942f);
        path2.cubicTo(4.799f, 32.867f, 4.726f, 34.43f, 5.641f, 35.446f);
        path2.cubicTo(6.557f, 36.461f, 8.12f, 36.549f, 9.144f, 35.644f);
        path2.lineTo(9.574f, 35.236f);
        path2.lineTo(9.574f, 62.009f);
        path2.cubicTo(9.572f, 63.332f, 10.097f, 64.602f, 11.032f, 65.538f);
        path2.cubicTo(11.967f, 66.474f, 13.236f, 67f, 14.559f, 67f);
        path2.lineTo(29.067f, 67f);
        path2.lineTo(29.067f, 51.994f);
        path2.cubicTo(29.066f, 51.062f, 29.436f, 50.168f, 30.094f, 49.509f);
        path2.cubicTo(30.753f, 48.85f, 31.647f, 48.479f, 32.579f, 48.48f);
        path2.lineTo(39.406f, 48.48f);
        path2.cubicTo(40.338f, 48.479f, 41.232f, 48.85f, 41.891f, 49.509f);
        path2.cubicTo(42.549f, 50.168f, 42.919f, 51.062f, 42.918f, 51.994f);
        path2.lineTo(42.918f, 67f);
        path2.lineTo(57.77f, 67f);
        path2.cubicTo(59.094f, 67f, 60.363f, 66.475f, 61.299f, 65.538f);
        path2.cubicTo(62.234f, 64.602f, 62.759f, 63.333f, 62.757f, 62.009f);
        path2.lineTo(62.757f, 35.563f);
        path2.cubicTo(63.865f, 36.565f, 65.436f, 36.489f, 66.357f, 35.462f);
        path2.cubicTo(66.8f, 34.972f, 67.031f, 34.325f, 66.997f, 33.665f);
        path2.cubicTo(66.963f, 33.005f, 66.668f, 32.385f, 66.177f, 31.942f);
        path2.lineTo(39.51f, 6.291f);
        path2.lineTo(39.51f, 6.289f);
        path2.close();
        Matrix matrix = new Matrix();
        // The tighter dimension picks the uniform scale: for width 144 and height 72, min is 1.0
        // and the outline stays 72 units wide.
        float min = Math.min(width / 72.0f, height / 72.0f);
        matrix.setScale(min, min);
        // This equals 72 * min, the edge of the scaled design square.
        float scaledSize = ((72.0f * min) / 2.0f) * 2;
        // Centers that square: with width 144, height 72 and min 1, the offset is (72 - 36, 36 -
        // 36) = (36, 0).
        matrix.postTranslate((width / 2.0f) - (scaledSize / 2.0f), (height / 2.0f) - (scaledSize / 2.0f));
        // The same matrix is applied to both paths so they stay aligned.
        path.transform(matrix);
        path2.transform(matrix);
    }
}
