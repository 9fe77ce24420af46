package com.lorvono.landroids.acts.support;

import android.graphics.PointF;

/**
 * Model for 3 points.
 */
public class CubicPoints {
    public final PointF vertex;
    public final PointF inControl;
    public final PointF outControl;

    public CubicPoints() {
        vertex = new PointF();
        inControl = new PointF();
        outControl = new PointF();
    }

    public CubicPoints(PointF vertex, PointF inControl, PointF outControl) {
        this.vertex = vertex;
        this.inControl = inControl;
        this.outControl = outControl;
    }
}
