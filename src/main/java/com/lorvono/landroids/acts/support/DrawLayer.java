/*
 * Drawing contract for a shape layer: it draws onto a canvas with a matrix and reports its bounds
 * into a RectF.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawLayer extends Shape {
    void draw(Canvas canvas, Matrix matrix, int i);

    void transformRect(RectF rectF, Matrix matrix, boolean z);
}
