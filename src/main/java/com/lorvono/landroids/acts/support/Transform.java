package com.lorvono.landroids.acts.support;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;

/** Animated transform of a layer or group: anchor, position, scale, rotation and opacity. */
public class Transform {
    public final Matrix matrix = new Matrix();
    public final BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    public final BaseKeyframeAnimation<PointF, PointF> position;
    public final BaseKeyframeAnimation<ScalePair, ScalePair> scale;
    public final BaseKeyframeAnimation<Float, Float> rotation;
    public final BaseKeyframeAnimation<Integer, Integer> opacity;
    public final BaseKeyframeAnimation<Float, Float> startOpacity;
    public final BaseKeyframeAnimation<Float, Float> endOpacity;

    public Transform(TransformKeyframeGroup group) {
        anchorPoint = group.anchorPoint == null ? null : group.anchorPoint.createAnimation();
        position = group.position == null ? null : group.position.createAnimation();
        scale = group.scale == null ? null : group.scale.createAnimation();
        rotation = group.rotation == null ? null : group.rotation.createAnimation();
        opacity = group.opacity == null ? null : group.opacity.createAnimation();
        startOpacity = group.startOpacity == null ? null : group.startOpacity.createAnimation();
        endOpacity = group.endOpacity == null ? null : group.endOpacity.createAnimation();
    }

    public void addAnimationsToLayer(AnimationContainer layer) {
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
    }

    public Matrix getMatrix() {
        matrix.reset();
        if (position != null) {
            PointF point = position.getCurrentValue();
            if (point.x != 0 || point.y != 0) {
                matrix.preTranslate(point.x, point.y);
            }
        }
        if (rotation != null) {
            float degrees = rotation.getCurrentValue();
            if (degrees != 0f) {
                matrix.preRotate(degrees);
            }
        }
        if (scale != null) {
            ScalePair scaleValue = scale.getCurrentValue();
            if (scaleValue.x != 1f || scaleValue.y != 1f) {
                matrix.preScale(scaleValue.x, scaleValue.y);
            }
        }
        if (anchorPoint != null) {
            PointF anchor = anchorPoint.getCurrentValue();
            if (anchor.x != 0 || anchor.y != 0) {
                matrix.preTranslate(-anchor.x, -anchor.y);
            }
        }
        return matrix;
    }

    /** The matrix of the given copy of a repeater: position, rotation and scale applied amount times. */
    public Matrix getMatrixForRepeater(float amount) {
        PointF point = position == null ? null : position.getCurrentValue();
        ScalePair scaleValue = scale == null ? null : scale.getCurrentValue();
        matrix.reset();
        if (point != null) {
            matrix.preTranslate(point.x * amount, point.y * amount);
        }
        if (scaleValue != null) {
            matrix.preScale((float) Math.pow(scaleValue.x, amount), (float) Math.pow(scaleValue.y, amount));
        }
        if (rotation != null) {
            PointF anchor = anchorPoint == null ? null : anchorPoint.getCurrentValue();
            matrix.preRotate(rotation.getCurrentValue() * amount,
                    anchor == null ? 0f : anchor.x, anchor == null ? 0f : anchor.y);
        }
        return matrix;
    }

    @SuppressWarnings("unchecked")
    public <T> boolean applyValueCallback(T property, LottieValueCallback<T> callback) {
        BaseKeyframeAnimation animation;
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            animation = anchorPoint;
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            animation = position;
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            animation = rotation;
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            animation = opacity;
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            animation = startOpacity;
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            animation = endOpacity;
        } else {
            return false;
        }
        if (animation == null) {
            return false;
        }
        animation.setValueCallback(callback);
        return true;
    }
}
