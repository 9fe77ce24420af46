package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.graphics.Color;

/** An RGBA colour of the skeletal animation (the libGDX {@link Color}). */
public class Color2 extends Color {
    /** The colour bones are drawn in when debugging. */
    public static final Color2 DEFAULT = new Color2(1, 0, 0, 1);
    /** The colour bone origins are drawn in when debugging. */
    public static final Color2 ACCENT = new Color2(0, 1, 0, 1);

    public Color2() {
    }

    public Color2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    /** The colour of a hex string RRGGBB or RRGGBBAA. */
    public static Color2 valueOf(String hex) {
        return new Color2().copyFrom(Color.valueOf(hex));
    }

    public Color2 copyFrom(Color other) {
        set(other);
        return this;
    }
}
