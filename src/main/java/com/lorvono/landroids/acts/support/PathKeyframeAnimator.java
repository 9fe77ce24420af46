/*
 * Gives the point on a keyframe's path for a progress value within that keyframe. If the keyframe
 * has no path, it returns the keyframe's start value. Otherwise a value callback may override the
 * result, and failing that the path is sampled by arc length. The returned PointF is one reused
 * instance, so callers must copy it before the next call.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimator extends BaseEvaluator {
    public final PointF point = new PointF();
    public final float[] pos = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    public PathFrame lastKeyframe;

    public PathKeyframeAnimator(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        PathFrame pathKeyframe = (PathFrame) keyframe;

        Path keyframePath = pathKeyframe.path;
        if (keyframePath == null) {
            return (PointF) keyframe.startValue;
        }
        if (valueCallback != null) {
            PointF value = (PointF) valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame,
                    pathKeyframe.startValue, pathKeyframe.endValue, getLinearProgress(), keyframeProgress, progress);
            if (value != null) {
                return value;
            }
        }

        // PathMeasure is rebuilt only when the keyframe changes, so the same path is not measured
        // again on every frame.
        if (lastKeyframe != pathKeyframe) {
            pathMeasure.setPath(keyframePath, false);
            lastKeyframe = pathKeyframe;
        }
        float pathLength = pathMeasure.getLength();
        // Example: a path 200 units long at progress 0.25 is sampled 50 units along its length.
        float distance = pathLength * keyframeProgress;
        pathMeasure.getPosTan(distance, pos, null);
        point.set(pos[0], pos[1]);
        return point;
    }
}
