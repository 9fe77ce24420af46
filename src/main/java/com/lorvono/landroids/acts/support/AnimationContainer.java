package com.lorvono.landroids.acts.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/** Base of the layers of an animation: transform, visible range and the animations to advance. */
public abstract class AnimationContainer implements DrawLayer, KeyPathElement {
    public final LottieDrawable drawable;
    public final LayerModel layerModel;
    public final Matrix matrix = new Matrix();
    public final Matrix boundsMatrix = new Matrix();
    public final List<Keyframes<?, ?>> animations = new ArrayList<>();
    public final Transform transform;
    /** In/out animation: the layer shows while its value is 1. */
    public FloatKeyframes animation;
    /** Whether the layer is visible. */
    public boolean endReached = true;

    public AnimationContainer(LottieDrawable drawable, LayerModel layerModel) {
        this.drawable = drawable;
        this.layerModel = layerModel;
        transform = new Transform(layerModel.transform == null ? new TransformKeyframeGroup() : layerModel.transform);
        transform.addAnimationsToLayer(this);
        if (layerModel.inOutKeyframes != null && !layerModel.inOutKeyframes.isEmpty()) {
            animation = new FloatKeyframes(layerModel.inOutKeyframes);
            animation.listeners.add(new AnimationValueListener(this));
            endReached = animation.getFloatValue() == 1f;
            addAnimation(animation);
        }
    }

    public void addAnimation(Keyframes<?, ?> newAnimation) {
        if (newAnimation != null) {
            animations.add(newAnimation);
        }
    }

    @Override
    public String getName() {
        return layerModel.name;
    }

    @Override
    public void interpolate(List<Shape> before, List<Shape> after) {
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!endReached || layerModel.hidden) {
            return;
        }
        matrix.set(parentMatrix);
        matrix.preConcat(transform.getMatrix());
        int opacity = transform.opacity == null ? 100 : transform.opacity.getCurrentValue();
        int alpha = (int) (parentAlpha / 255f * opacity / 100f * 255);
        drawLayer(canvas, matrix, alpha);
    }

    @Override
    public void transformRect(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
        boundsMatrix.set(parentMatrix);
        boundsMatrix.preConcat(transform.getMatrix());
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        transform.applyValueCallback(property, callback);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
