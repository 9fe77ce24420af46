package com.lorvono.landroids.acts.support;

/** Horizontal and vertical scale. */
public class ScalePair {
    public float x;
    public float y;

    public ScalePair(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
