/*
 * Point animation built from two float animations, one per axis. setProgress forwards progress to
 * both children, copies their current values into startPoint and notifies listeners.
 * getCurrentValue and getValueAt then build currentPoint, and xValueCallback or yValueCallback can
 * override an axis. Both methods return the same currentPoint instance, so a caller that keeps it
 * sees it overwritten by the next call.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.LottieValueCallback;

import android.graphics.PointF;

import java.util.Collections;

/**
 * Point animation whose x and y values come from two separate float animations.
 */
public class SplitDimensionPathAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public final PointF startPoint;
    public final PointF currentPoint;
    public final BaseKeyframeAnimation<Float, Float> xAnimation;
    public final BaseKeyframeAnimation<Float, Float> yAnimation;

    /**
     * Optional per-axis overrides. While one is null, that axis keeps the child animation's value
     * held in startPoint.
     */
    public LottieValueCallback<Float> xValueCallback;
    public LottieValueCallback<Float> yValueCallback;

    /**
     * Creates the split dimension path animation.
     *
     * @param xAnimation the x animation
     * @param yAnimation the y animation
     */
    public SplitDimensionPathAnimation(BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
        // The base gets no keyframes, so values come only from the two child animations.
        super(Collections.<Keyframe<PointF>>emptyList());
        this.startPoint = new PointF();
        this.currentPoint = new PointF();
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Runs after the fields are set, so startPoint matches the children from the start.
        setProgress(super.progress);
    }

    @Override
    public PointF getCurrentValue() {
        return computeValue(0);
    }

    @Override
    public PointF getValueAt(final Keyframe<PointF> keyframe, float keyframeProgress) {
        return computeValue(keyframeProgress);
    }

    public PointF computeValue(float keyframeProgress) {
        final Float xValue;
        final Keyframe<Float> xKeyframeAnimation;
        // The x keyframe is fetched only when a callback exists. A missing callback or keyframe
        // leaves xValue null.
        if (xValueCallback == null || (xKeyframeAnimation = xAnimation.getCurrentKeyframe()) == null) {
            xValue = null;
        } else {
            final float xAnimInterpolatedKeyframeProgress = xAnimation.getInterpolatedProgress();
            // Holds the keyframe's endValue, or its startValue when endValue is null, and is
            // passed to the callback as the end value.
            final Float xStartValue = (xKeyframeAnimation.endValue == null) ? xKeyframeAnimation.startValue : xKeyframeAnimation.endValue;
            // keyframeProgress is passed twice, followed by the child's own interpolated progress.
            xValue = xValueCallback.getValueInternal(xKeyframeAnimation.startFrame, xKeyframeAnimation.endFrame,
                    xKeyframeAnimation.startValue, xStartValue, keyframeProgress, keyframeProgress, xAnimInterpolatedKeyframeProgress);
        }

        final Float yValue;
        if (yValueCallback == null) {
            yValue = null;
        } else {
            final Keyframe<Float> yKeyframeAnimation = yAnimation.getCurrentKeyframe();
            if (yKeyframeAnimation != null) {
                final float yAnimInterpolatedKeyframeProgress = yAnimation.getInterpolatedProgress();
                final Float yStartValue = (yKeyframeAnimation.endValue == null) ? yKeyframeAnimation.startValue : yKeyframeAnimation.endValue;
                yValue = yValueCallback.getValueInternal(yKeyframeAnimation.startFrame, yKeyframeAnimation.endFrame,
                        yKeyframeAnimation.startValue, yStartValue, keyframeProgress, keyframeProgress, yAnimInterpolatedKeyframeProgress);
            } else {
                yValue = null;
            }
        }

        // A null value from a callback also falls back to startPoint. Example: with startPoint (2,
        // 3), an x callback returning 5 and no y callback, the result is (5, 3).
        if (xValue == null) {
            currentPoint.set(startPoint.x, 0);
        } else {
            currentPoint.set(xValue, 0f);
        }

        if (yValue != null) {
            currentPoint.set(currentPoint.x, yValue);
        } else {
            currentPoint.set(currentPoint.x, startPoint.y);
        }

        return currentPoint;
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        startPoint.set(xAnimation.getCurrentValue(), yAnimation.getCurrentValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }
}
