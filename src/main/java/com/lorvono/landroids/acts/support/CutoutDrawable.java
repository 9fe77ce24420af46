/*
 * A Material shape drawable that erases a rectangle from what it draws. Each draw paints the shape
 * and then paints cutoutBounds with a DST_OUT paint, which clears the pixels under it. DST_OUT
 * needs an offscreen layer to clear into. When the drawable's callback is a View, that view is
 * switched to a hardware layer. Otherwise a canvas layer is saved before drawing and restored to
 * after the cutout.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class CutoutDrawable extends MaterialShapeDrawable {

    /**
     * Handle returned by saveLayer, used only when the callback is not a View.
     */
    public int              saveCount;

    public final Paint      cutoutPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF      cutoutBounds;

    public CutoutDrawable(ShapeAppearanceModel drawableState) {
        super(drawableState == null ? new ShapeAppearanceModel() : drawableState);
        cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cutoutPaint.setColor(Color.WHITE);
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cutoutBounds = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        final Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            final View view = (View) callback;
            if (!(view.getLayerType() == View.LAYER_TYPE_HARDWARE)) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            saveCount = canvas.saveLayer(0f, 0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        }
        super.draw(canvas);
        // Drawn after super.draw so that it erases the shape just painted rather than being
        // covered by it.
        canvas.drawRect(cutoutBounds, cutoutPaint);
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(saveCount);
        }
    }

    public CutoutDrawable() {
        this(null);
    }

    /**
     * Invalidates only when a coordinate changes, so setting the same bounds again does not
     * trigger a redraw.
     */
    public void setCutoutBounds(float left, float top, float right, float bottom) {
        if (left != cutoutBounds.left
            || top != cutoutBounds.top
            || right != cutoutBounds.right
            || bottom != cutoutBounds.bottom) {
            cutoutBounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
