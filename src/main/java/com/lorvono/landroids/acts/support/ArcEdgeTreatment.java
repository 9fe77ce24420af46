/*
 * Draws an edge as an arc inside a square whose side scales with the interpolation, then draws a
 * straight line to a point that the edge angle sets.
 */
package com.lorvono.landroids.acts.support;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * 圆弧边沿处理
 *
 */
public class ArcEdgeTreatment extends EdgeTreatment {

    public float arcSize = -1;

    @Override
    public void getEdgePath(float sideLength, float angle, final float interpolation, ShapePath s) {
        s.addArc(0, 0, sideLength * interpolation, sideLength * interpolation, 180, 180 - angle);
        float arcWidth = (float) (Math.sin(Math.toRadians(angle)) * sideLength * interpolation);
        // sin(90 − angle) equals cos(angle), so at angle 90 the line ends at (sideLength ×
        // interpolation, 0).
        float arcHeight = (float) (Math.sin(Math.toRadians(90 - angle)) * sideLength * interpolation);
        s.lineTo(arcWidth, arcHeight);
    }

}
