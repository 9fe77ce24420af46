/*
 * Blends two packed ARGB colors for an animator. Each RGB channel is decoded with a 2.2 power
 * curve, interpolated there and re-encoded with the inverse power, while alpha is interpolated on
 * its plain 0–1 scale. The shared INSTANCE holds no state between calls.
 */
package com.lorvono.landroids.acts.support;

import android.animation.TypeEvaluator;

public class GammaColorEvaluator implements TypeEvaluator {

    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Start and end values must be Integer color ints, because any other type fails these
        // casts.
        int startColor = (Integer) startValue;
        float startA = (startColor >> 24 & 0xff) / 255.0f;
        int endColor = (Integer) endValue;
        // For a channel of 0x80, 128/255 ≈ 0.502 and 0.502^2.2 ≈ 0.22. The inverse power further
        // down maps 0.22 back to about 0.502, that is, 128.
        float startR = (float) Math.pow((startColor >> 16 & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow((startColor >> 8 & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startColor & 0xff) / 255.0f, 2.2);

        float endA = (endColor >> 24 & 0xff) / 255.0f;
        float endR = (float) Math.pow((endColor >> 16 & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow((endColor >> 8 & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endColor & 0xff) / 255.0f, 2.2);

        // interpolate in linear space
        float a = StringBuilders.interpolate(endA, startA, fraction, startA);
        float r = StringBuilders.interpolate(endR, startR, fraction, startR);
        float g = StringBuilders.interpolate(endG, startG, fraction, startG);
        float b = StringBuilders.interpolate(endB, startB, fraction, startB);

        // convert back to gamma
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Each channel is rounded and shifted into its byte. An alpha of 1.0 rounds to 255, and
        // 255 << 24 sets the sign bit, which is how opaque colors appear as Java ints.
        return Math.round(a * 255.0f) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
