/*
 * Layer that draws nothing and reports empty bounds, whatever its model holds.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class NullDrawLayer extends AnimationContainer {
    public NullDrawLayer(LayerModel layerModel, LottieDrawable layerKit) {
        super(layerKit, layerModel);
    }

    @Override
    public void transformRect(RectF outRect, Matrix matrix, boolean ignorePivotTransform) {
        // The superclass transform still runs first, but its result is overwritten, so the bounds
        // are always a zero rectangle at the origin.
        super.transformRect(outRect, matrix, ignorePivotTransform);
        outRect.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Empty body: the layer paints nothing, whatever the canvas, matrix or alpha.
     */
    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }
}
