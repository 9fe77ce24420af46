/*
 * Immutable description of a named content element holding start and end float animations, a
 * transform group and a hidden flag. createContent turns it into a new ShapeContent bound to the
 * given drawable and container, with this spec passed along.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;

public class ContentSpec implements Element {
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
        // The transform group passed as lol is stored in cap.
        this.cap = lol;
        this.hidden = hidden;
    }

    @Override
    public Shape createContent(LottieDrawable context, AnimationContainer container) {
        return new ShapeContent(context, container, this);
    }
}
