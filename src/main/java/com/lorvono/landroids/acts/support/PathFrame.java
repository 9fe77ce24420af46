package com.lorvono.landroids.acts.support;

import android.graphics.Path;
import android.graphics.PointF;

/** A position keyframe that moves along a curve from its start to its end point. */
public class PathFrame extends Keyframe<PointF> {
    public Path path;

    public PathFrame(Composition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.startFrame, keyframe.endFrame);
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue;
        if (start != null && end != null && !start.equals(end.x, end.y)) {
            path = new Path();
            path.moveTo(start.x, start.y);
            PointF cp1 = keyframe.pathCp1;
            PointF cp2 = keyframe.pathCp2;
            if (cp1 != null && cp2 != null && (cp1.length() != 0 || cp2.length() != 0)) {
                path.cubicTo(start.x + cp1.x, start.y + cp1.y, end.x + cp2.x, end.y + cp2.y, end.x, end.y);
            } else {
                path.lineTo(end.x, end.y);
            }
        }
    }
}
