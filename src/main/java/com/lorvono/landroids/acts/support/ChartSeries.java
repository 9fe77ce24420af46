/*
 * Adds to Series a sample array, visible and animated flags, and a per-instance colour initialised
 * to components (1, 0.5, 0, 1).
 */
package com.lorvono.landroids.acts.support;

public class ChartSeries extends Series {

    public boolean animated;
    public boolean visible;
    public float[] samples;

    public final Color2 color;

    public ChartSeries(final String s) {
        super(s);
        this.color = new Color2(1.0f, 0.5f, 0.0f, 1.0f);
    }
}
