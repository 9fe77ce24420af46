package com.lorvono.landroids.acts.support;

import android.animation.ArgbEvaluator;

import java.util.List;

/** Animated gradient stops, read as one colour between the first and last stop. */
public class GradientColor extends FloatArrayEvaluator {
    public GradientColor(List<? extends Keyframe<ArrayValue>> keyframes) {
        super(keyframes);
    }

    public int getStartColor() {
        int[] colors = ((ArrayValue) getCurrentValue()).ints;
        return colors.length == 0 ? 0 : colors[0];
    }

    public int getEndColor() {
        int[] colors = ((ArrayValue) getCurrentValue()).ints;
        return colors.length == 0 ? 0 : colors[colors.length - 1];
    }

    public int interpolateColor(int startColor, int endColor) {
        return (Integer) new ArgbEvaluator().evaluate(0.5f, startColor, endColor);
    }
}
