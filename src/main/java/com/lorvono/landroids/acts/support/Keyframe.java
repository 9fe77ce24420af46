package com.lorvono.landroids.acts.support;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/** One keyframe of an animated value: its start and end values, frames and easing. */
public class Keyframe<T> {
    public static final int UNSET_INT = 784923401;

    public final Composition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public Interpolator xInterpolator;
    public Interpolator yInterpolator;
    public final float startFrame;
    public Float endFrame;
    public int startValueInt = UNSET_INT;
    public int endValueInt = UNSET_INT;
    public PointF pathCp1;
    public PointF pathCp2;

    public Keyframe(Composition composition, T startValue, T endValue, Interpolator interpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /** A keyframe that holds one value for the whole animation. */
    public Keyframe(T value) {
        this(null, value, value, null, Float.MIN_VALUE, Float.MAX_VALUE);
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        return (startFrame - composition.startFrame) / composition.getDurationFrames();
    }

    public float getEndProgress() {
        if (composition == null || endFrame == null) {
            return 1f;
        }
        return getStartProgress() + (endFrame - startFrame) / composition.getDurationFrames();
    }

    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }
}
