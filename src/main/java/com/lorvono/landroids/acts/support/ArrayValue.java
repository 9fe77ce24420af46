package com.lorvono.landroids.acts.support;

import com.airbnb.lottie.model.content.GradientColor;

/** Gradient stops: positions and colours. */
public class ArrayValue extends GradientColor {
    public final float[] floats;
    public final int[] ints;

    public ArrayValue(float[] floats, int[] ints) {
        super(floats, ints);
        this.floats = floats;
        this.ints = ints;
    }
}
