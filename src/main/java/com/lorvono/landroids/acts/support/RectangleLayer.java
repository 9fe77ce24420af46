/*
 * Draws a Lottie solid-color layer: a rectangle of the model's width and height filled with the
 * model's color. drawLayer maps the four corners through the parent matrix, builds a closed path
 * and fills it with an alpha combining the color's own alpha, the transform's opacity and the
 * parent alpha. transformRect reports the same rectangle mapped by the layer's bounds matrix, and
 * addValueCallback forwards transform properties and stores an optional color filter.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class RectangleLayer extends AnimationContainer {
    public final RectF rect = new RectF();
    public final Paint fillPaint = new XfermodePaint();
    public final LayerModel layerModel;
    public final float[] points = new float[8];
    public final Path path = new Path();

    public Keyframes<ColorFilter, ColorFilter> colorFilterAnimation;

    public RectangleLayer(LottieDrawable drawable, LayerModel layerModel) {
        super(drawable, layerModel);
        this.layerModel = layerModel;
        // Alpha is recomputed on every draw, so this starting value does not drive drawing.
        fillPaint.setAlpha(0);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(layerModel.color);
    }

    @Override
    public void transformRect(RectF recyclerbounds, Matrix matrix, boolean withPadding) {
        super.transformRect(recyclerbounds, matrix, withPadding);
        // Replaces what the superclass wrote with the full model rectangle mapped by boundsMatrix.
        rect.set(0, 0, layerModel.width, layerModel.height);
        boundsMatrix.mapRect(rect);
        recyclerbounds.set(rect);
    }

    @Override
    public <T> void addValueCallback(
            T property, LottieValueCallback<T> callback) {
        transform.applyValueCallback(property, callback);

        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new SimpleValueCallback<>((LottieValueCallback<ColorFilter>) callback, null);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = Color.alpha(layerModel.color);
        if (alpha == 0) {
            // Solid color layers with an alpha value of 0 are invisible.
            return;
        }
        Keyframes<Integer, Integer> opacityAnimation = transform.opacity;
        int opacity = opacityAnimation == null ? 100 : opacityAnimation.getCurrentValue();
        // E.g. color alpha 255, opacity 50 and parentAlpha 255 give 1.0 * 50 / 100 * 1.0 * 255 =
        // 127.5, truncated to 127; without an opacity animation 100 is used.
        opacity = (int) (alpha / 255f * opacity / 100f * (parentAlpha / 255F) * 255);

        fillPaint.setAlpha(opacity);

        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter(colorFilterAnimation.getCurrentValue());
        }

        // A fully transparent result skips the path work and the draw.
        if (opacity > 0) {
            points[0] = 0;
            points[1] = 0;
            points[2] = layerModel.width;
            points[3] = 0;
            points[4] = layerModel.width;
            points[5] = layerModel.height;
            points[6] = 0;
            points[7] = layerModel.height;
            // Mapping the corners rather than a RectF keeps rotation and skew, which a mapped rect
            // would widen into its bounding box.
            parentMatrix.mapPoints(points);
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }
}
