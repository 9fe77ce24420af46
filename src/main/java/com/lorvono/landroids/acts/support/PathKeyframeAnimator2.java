/*
 * Interpolates one Path between a keyframe's start and end ShapeData at a given progress. It
 * blends the initial point and each curve's three points into a single reused ShapeData, then
 * rebuilds a single reused Path from it. Each call therefore returns the same Path instance,
 * overwritten, and a caller must use it before the next call. MathUtils.lastPoint is shared static
 * state used while the path is built.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.utils.Logger;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimator2 extends BaseKeyframeAnimation {
    /**
     * Scratch shape overwritten on every call; its curve list grows or shrinks to match the
     * keyframe.
     */
    public final ShapeData shape = new ShapeData();
    public final Path path = new Path();

    @Override
    public Object getValueAt(Keyframe keyframe, float progress) {
        ShapeData startValue = (ShapeData) keyframe.startValue;
        ShapeData endValue = (ShapeData) keyframe.endValue;
        ShapeData shapeData = this.shape;
        // The start and end shapes must already have initialPoint set; only the scratch shape is
        // given one lazily.
        if (shapeData.initialPoint == null) {
            shapeData.initialPoint = new PointF();
        }
        // The result is closed if either end is closed, and this does not depend on progress.
        shapeData.closed = startValue.closed || endValue.closed;
        // Mismatched curve counts are only logged, and interpolation uses the shorter count.
        // Example: a start with 4 curves and an end with 3 gives 3 curves, and a scratch list
        // holding 5 loses its last 2 entries.
        if (startValue.curves.size() != endValue.curves.size()) {
            Logger.warning(StringDecoder.decode("") + startValue.curves.size() + StringDecoder.decode("") + endValue.curves.size());
        }
        int min = Math.min(startValue.curves.size(), endValue.curves.size());
        // New CubicPoints are appended only when the list is short, so existing point objects are
        // reused across calls.
        if (shapeData.curves.size() < min) {
            for (int i = shapeData.curves.size(); i < min; i++) {
                shapeData.curves.add(new CubicPoints());
            }
        } else if (shapeData.curves.size() > min) {
            for (int size = shapeData.curves.size() - 1; size >= min; size--) {
                List<CubicPoints> list = shapeData.curves;
                list.remove(list.size() - 1);
            }
        }
        PointF startPoint = startValue.initialPoint;
        PointF endPoint = endValue.initialPoint;
        float lerp = MathUtils.lerp(startPoint.x, endPoint.x, progress);
        float lerp2 = MathUtils.lerp(startPoint.y, endPoint.y, progress);
        if (shapeData.initialPoint == null) {
            shapeData.initialPoint = new PointF();
        }
        shapeData.initialPoint.set(lerp, lerp2);
        // Each index reads the start and end curve at the same index. This stays in range because
        // the scratch list was trimmed to the shorter count.
        for (int size2 = shapeData.curves.size() - 1; size2 >= 0; size2--) {
            CubicPoints curveStart = startValue.curves.get(size2);
            CubicPoints curveEnd = endValue.curves.get(size2);
            PointF startPoint2 = curveStart.vertex;
            PointF startPoint3 = curveStart.inControl;
            PointF startPoint4 = curveStart.outControl;
            PointF endPoint2 = curveEnd.vertex;
            PointF endPoint3 = curveEnd.inControl;
            PointF endPoint4 = curveEnd.outControl;
            CubicPoints cubicPoints = shapeData.curves.get(size2);
            float lerp3 = MathUtils.lerp(startPoint2.x, endPoint2.x, progress);
            float lerp4 = MathUtils.lerp(startPoint2.y, endPoint2.y, progress);
            cubicPoints.vertex.set(lerp3, lerp4);
            CubicPoints cubicPoints2 = shapeData.curves.get(size2);
            float lerp5 = MathUtils.lerp(startPoint3.x, endPoint3.x, progress);
            float lerp6 = MathUtils.lerp(startPoint3.y, endPoint3.y, progress);
            cubicPoints2.inControl.set(lerp5, lerp6);
            CubicPoints cubicPoints3 = shapeData.curves.get(size2);
            float lerp7 = MathUtils.lerp(startPoint4.x, endPoint4.x, progress);
            float lerp8 = MathUtils.lerp(startPoint4.y, endPoint4.y, progress);
            cubicPoints3.outControl.set(lerp7, lerp8);
        }
        ShapeData shapeData2 = this.shape;
        Path path = this.path;
        // reset clears the previous call's segments before the path is rebuilt.
        path.reset();
        PointF initialPoint = shapeData2.initialPoint;
        // lastPoint begins at the interpolated initial point and afterwards holds each segment's
        // end point.
        path.moveTo(initialPoint.x, initialPoint.y);
        float f = initialPoint.x;
        float f2 = initialPoint.y;
        MathUtils.lastPoint.set(f, f2);
        for (int i2 = 0; i2 < shapeData2.curves.size(); i2++) {
            CubicPoints curve = shapeData2.curves.get(i2);
            PointF pointF = curve.vertex;
            PointF pointF2 = curve.inControl;
            PointF pointF3 = curve.outControl;
            // A segment whose first point equals the previous end point, and whose two remaining
            // points coincide, is drawn as a straight line to outControl. Otherwise cubicTo uses
            // vertex and inControl as control points and outControl as the end point.
            if (pointF.equals(MathUtils.lastPoint) && pointF2.equals(pointF3)) {
                path.lineTo(pointF3.x, pointF3.y);
            } else {
                path.cubicTo(pointF.x, pointF.y, pointF2.x, pointF2.y, pointF3.x, pointF3.y);
            }
            MathUtils.lastPoint.set(pointF3.x, pointF3.y);
        }
        // Closing adds a segment back to the start point when either end shape was closed.
        if (shapeData2.closed) {
            path.close();
        }
        return path;
    }

    public PathKeyframeAnimator2(List list) {
        super(list);
    }
}
