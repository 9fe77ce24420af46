package com.lorvono.landroids.acts.support;

import java.util.List;

/** Model of one layer: its contents, transform, visible range and, for solid layers, colour and size. */
public class LayerModel {
    public final String name;
    public final List<Element> shapes;
    public final TransformKeyframeGroup transform;
    public final List<Keyframe<Float>> inOutKeyframes;
    public final int color;
    public final int width;
    public final int height;
    public final boolean hidden;

    public LayerModel(String name, List<Element> shapes, TransformKeyframeGroup transform,
                      List<Keyframe<Float>> inOutKeyframes, int color, int width, int height, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.transform = transform;
        this.inOutKeyframes = inOutKeyframes;
        this.color = color;
        this.width = width;
        this.height = height;
        this.hidden = hidden;
    }
}
