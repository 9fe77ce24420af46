/*
 * Draws a Lottie shape fill: the union of the paths gathered from path-providing contents, filled
 * with an animated color and opacity. The constructor creates the color and opacity keyframe
 * animations from the fill data, registers them with the owning layer and listens to them, so each
 * value change invalidates the drawable. interpolate collects PathProvider contents from the list
 * it is given; draw and transformRect both rebuild the shared path from them under the given
 * matrix. addValueCallback lets runtime callbacks override color or opacity, or install a color
 * filter.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FillContent
        implements DrawLayer, Keyframes.AnimationListener, KeyPathElement {
    public final LottieDrawable drawable;
    public final Paint fillPaint = new XfermodePaint(Paint.ANTI_ALIAS_FLAG);
    public final Keyframes<ArrayValue, ArrayValue> colorAnimation;
    public final Keyframes<Integer, Integer> opacityAnimation;
    public final List<PathProvider> pathContents = new ArrayList<>();
    public final AnimationContainer layer;
    /**
     * Scratch path shared by draw and transformRect; each resets it before rebuilding.
     */
    public final Path path = new Path();
    public final String name;
    public final boolean hidden;
    public Keyframes<ColorFilter, ColorFilter> colorFilterAnimation;

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        L.beginSection(StringDecoder.decode(""));
        GradientColor colorKeyframes = (GradientColor) colorAnimation;
        fillPaint.setColor(colorKeyframes.interpolateColor(colorKeyframes.getStartColor(), colorKeyframes.getEndColor()));
        // Combines parent alpha (0–255) with opacity (percent): parentAlpha 255 and opacity 50
        // give 1.0 * 50 / 100 * 255 = 127.5, truncated to 127; the clamp keeps out-of-range
        // opacity inside 0–255.
        int alpha = (int) (parentAlpha / 255f * (opacityAnimation.getCurrentValue()) / 100f * 255f);
        fillPaint.setAlpha(MathUtils.clamp(alpha, 0, 255));

        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter(colorFilterAnimation.getCurrentValue());
        }

        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            // Each content's path is transformed by the matrix as it is added, so the canvas draws
            // already-mapped coordinates.
            path.addPath(pathContents.get(i).getPath(), matrix);
        }
        canvas.drawPath(path, fillPaint);
        L.endSection(StringDecoder.decode(""));
    }

    public FillContent(LottieDrawable drawable, AnimationContainer layer, ShapeFill fillData) {
        this.layer = layer;
        name = fillData.name;
        hidden = fillData.hidden;
        this.drawable = drawable;
        // Without color or opacity both animations stay null, the fill type is not set and nothing
        // is registered with the layer or listened to.
        if (fillData.color == null || fillData.opacity == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fillData.fillType);

        this.colorAnimation = fillData.color.createAnimation();
        // Listening routes keyframe changes to onValueChanged, which invalidates the drawable.
        this.colorAnimation.listeners.add(this);
        layer.addAnimation(this.colorAnimation);

        this.opacityAnimation = fillData.opacity.createAnimation();
        this.opacityAnimation.listeners.add(this);
        layer.addAnimation(this.opacityAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback) callback);
        } else if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is taken off the layer first so a replaced callback
            // does not keep animating.
            if (colorFilterAnimation != null) {
                layer.animations.remove(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new SimpleValueCallback<>((LottieValueCallback<ColorFilter>) callback, null);
                colorFilterAnimation.listeners.add(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void transformRect(RectF rect, Matrix matrix, boolean applyBounds) {
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), matrix);
        }
        path.computeBounds(rect, false);
        // Pad the bounds by one pixel on every side
        rect.set(rect.left - 1, rect.top - 1, rect.right + 1, rect.bottom + 1);
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void interpolate(List<Shape> topList, List<Shape> bottomList) {
        // Only bottomList is read, and only its PathProvider entries are kept; they are appended
        // to what is already collected.
        for (int i = 0; i < bottomList.size(); i++) {
            Shape content = bottomList.get(i);
            if (content instanceof PathProvider) {
                pathContents.add((PathProvider) content);
            }
        }
    }
}
