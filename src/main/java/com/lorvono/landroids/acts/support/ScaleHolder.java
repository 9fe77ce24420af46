package com.lorvono.landroids.acts.support;

/** A float an animation updates and reads back. */
public final class ScaleHolder {
    public float value;
}
