/*
 * Interpolates animation progress along a cubic Bezier curve from (0,0) to (1,1) shaped by two
 * control points given by the caller. getInterpolation samples the curve parameter on a 4096-step
 * grid until the curve's x reaches the input, then returns the curve's y at that parameter. The
 * grid step found is kept between calls and is the starting point of the next search.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public final class CubicBezierInterpolator implements Interpolator {
    public static final Companion companion = new Companion(null);
    public final PointF control1;
    public final PointF control2;

    /**
     * Grid step where the last search stopped. An input smaller than the previous one matches at
     * once at this step, because the search never walks backwards.
     */
    public int lastIndex;

    @Override
    public float getInterpolation(float v) {

        float position = v;
        int next;
        // search the curve parameter whose x reaches the input, starting from the last hit
        for (int index = lastIndex; index < 4096; index = next) {
            next = index + 1;
            position = index * 1.0f / 4096;
            double t = position;
            double x0 = this.control1.x;
            double x2 = this.control2.x;
            double ratio = 1 - t;
            double t2 = t * t;
            double ratio2 = ratio * ratio;
            double x =
                    (ratio2 * ratio * 0.0
                    + 3 * ratio2 * t * x0
                    + 3 * ratio * t2 * x2
                    + t * t2 * 1.0);
            // The first sample whose x is at or past v wins. If no sample reaches v, position is
            // left at 4095/4096.
            if (x >= v) {
                lastIndex = index;
                break;
            }
        }
        double t = position;
        double y0 = this.control1.y;
        double y2 = this.control2.y;
        double ratio = 1 - t;
        double t2 = t * t;
        double ratio2 = ratio * ratio;
        double result0 = 0.0;

        double result =
                (ratio2 * ratio * result0
                + 3 * ratio2 * t * y0
                + 3 * ratio * t2 * y2
                + t * t2 * 1.0);
        // Near the end of the curve the output snaps to exactly 1, and the next search starts
        // again from grid step 0.
        if (result > 0.999) {
            lastIndex = 0;
            result = 1.0;
        }
        return (float) result;
    }


    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.control1 = new PointF();
        this.control2 = new PointF();
        control1.x = x1;
        control1.y = y1;
        control2.x = x2;
        control2.y = y2;
    }


    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }


    }
}
