package com.lorvono.landroids.acts.support;

import android.graphics.PointF;

/** Model of a rectangle with rounded corners. */
public class RoundedRectModel {
    public final String name;
    public final KeyframeData<PointF, PointF> position;
    public final PointAnimation size;
    public final FloatKeyframeAnimation cornerRadius;
    public final boolean hidden;

    public RoundedRectModel(String name, KeyframeData<PointF, PointF> position, PointAnimation size,
                            FloatKeyframeAnimation cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }
}
