package com.lorvono.landroids.acts.support;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

/** Small number and path helpers of the keyframe animations. */
public final class MathUtils {
    /** Last point of the path being built. */
    public static final PointF lastPoint = new PointF();

    private MathUtils() {
    }

    public static float lerp(float a, float b, float fraction) {
        return a + fraction * (b - a);
    }

    public static int lerp(int a, int b, float fraction) {
        return (int) (a + fraction * (b - a));
    }

    /** x modulo y, rounded towards negative infinity (the result has the sign of y). */
    public static float floorMod(float x, float y) {
        return x - y * (float) Math.floor(x / y);
    }

    public static int clamp(int number, int min, int max) {
        return Math.max(min, Math.min(max, number));
    }

    /** Trims the path by the start, end and offset values of the trim content. */
    public static void applyTrimPath(Path path, PathContent trimPath) {
        if (trimPath == null || trimPath.hidden) {
            return;
        }
        float start = trimPath.alphaAnimation.getCurrentValue() / 100f;
        float end = trimPath.scaleAnimation.getCurrentValue() / 100f;
        float offset = trimPath.positionAnimation.getCurrentValue() / 360f;
        PathOps.applyTrimPathIfNeeded(path, start, end, offset);
    }

    /** Adds the key path of the content to the accumulator when the searched path fully names it. */
    public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                                      KeyPath currentPartialKeyPath, Shape content) {
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()));
        }
    }
}
