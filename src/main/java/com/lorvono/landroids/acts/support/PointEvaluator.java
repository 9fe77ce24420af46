package com.lorvono.landroids.acts.support;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** Moves a point along the quadratic Bezier curve through one control point. */
public final class PointEvaluator implements TypeEvaluator<PointF> {
    public final PointF control;

    public PointEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        return new PointF(u * u * start.x + 2 * u * t * control.x + t * t * end.x,
                u * u * start.y + 2 * u * t * control.y + t * t * end.y);
    }
}
