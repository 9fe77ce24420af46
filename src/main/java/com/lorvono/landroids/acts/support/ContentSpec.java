package com.lorvono.landroids.acts.support;

public class ContentSpec implements ContentFactory {
    public final String name;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final TransformKeyframeGroup cap;
    public final boolean hidden;

    public ContentSpec(String name,
                       FloatKeyframeAnimation start,
                       FloatKeyframeAnimation end,
                       TransformKeyframeGroup lol,
                       boolean hidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.cap = lol;
        this.hidden = hidden;
    }

    @Override
    public Shape createContent(AnimationContext context, AnimationContainer container) {
        return new ShapeContent(context, container, this);
    }
}
