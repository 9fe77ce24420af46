package com.lorvono.landroids.acts.support;

/** Model of a trim of paths (start, end and offset values) and of a mask path with its opacity. */
public class ShapeModel {
    public enum ShapeModelType {
        SIMULTANEOUSLY,
        INDIVIDUALLY
    }

    public final String name;
    public final ShapeModelType shapeType;
    public final FloatKeyframeAnimation alpha;
    public final FloatKeyframeAnimation scale;
    public final FloatKeyframeAnimation position;
    public final PathKeyframeList path;
    public final boolean hidden;

    public ShapeModel(String name, ShapeModelType shapeType, FloatKeyframeAnimation alpha,
                      FloatKeyframeAnimation scale, FloatKeyframeAnimation position,
                      PathKeyframeList path, boolean hidden) {
        this.name = name;
        this.shapeType = shapeType;
        this.alpha = alpha;
        this.scale = scale;
        this.position = position;
        this.path = path;
        this.hidden = hidden;
    }
}
