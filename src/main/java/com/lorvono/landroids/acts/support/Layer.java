package com.lorvono.landroids.acts.support;

import java.util.List;

/** Model of a stroke: colour path, opacity, width, line cap and join, dash pattern. */
public class Layer {
    public enum BlendMode {
        BUTT,
        ROUND,
        SQUARE
    }

    public enum MatteMode {
        MITER,
        ROUND,
        BEVEL
    }

    public final String name;
    public final FloatKeyframeAnimation offset;
    public final List<FloatKeyframeAnimation> shapes;
    public final PathKeyframeList path;
    public final IntKeyframeAnimation opacity;
    public final FloatKeyframeAnimation width;
    public final BlendMode blendMode;
    public final MatteMode matteMode;
    public final float miterLimit;
    public final boolean hidden;

    public Layer(String name, FloatKeyframeAnimation offset, List<FloatKeyframeAnimation> shapes,
                 PathKeyframeList path, IntKeyframeAnimation opacity, FloatKeyframeAnimation width,
                 BlendMode blendMode, MatteMode matteMode, float miterLimit, boolean hidden) {
        this.name = name;
        this.offset = offset;
        this.shapes = shapes;
        this.path = path;
        this.opacity = opacity;
        this.width = width;
        this.blendMode = blendMode;
        this.matteMode = matteMode;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }
}
