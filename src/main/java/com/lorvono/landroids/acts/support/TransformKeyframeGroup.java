/*
 * Holds up to nine animatable transform properties of a layer, and the no-argument constructor
 * leaves every one null. createContent returns null, so the group adds no drawable content of its
 * own.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.PointF;

public class TransformKeyframeGroup implements Element {

    public final FloatKeyframeAnimation rotation;
    public final KeyframeData<PointF, PointF> position;
    public final PointAnimation anchorPoint;
    public final AnimatableScale scale;
    public final IntKeyframeAnimation opacity;
    public final FloatKeyframeAnimation startOpacity;
    public final FloatKeyframeAnimation endOpacity;
    public final FloatKeyframeAnimation skew;
    public final FloatKeyframeAnimation skewAngle;

    public TransformKeyframeGroup() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments run anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity,
     * skew, skewAngle, which is not the field order. Several share the FloatKeyframeAnimation
     * type, so a swapped argument still compiles. No argument is checked, so any of them may be
     * null.
     */
    public TransformKeyframeGroup(final PointAnimation anchorPoint, final KeyframeData<PointF, PointF> position,
                                  final AnimatableScale scale, final FloatKeyframeAnimation rotation, final IntKeyframeAnimation opacity,
                                  final FloatKeyframeAnimation startOpacity, final FloatKeyframeAnimation endOpacity,
                                  final FloatKeyframeAnimation skew, final FloatKeyframeAnimation skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.endOpacity = endOpacity;
    }

    @Override
    public Shape createContent(final LottieDrawable drawable, final AnimationContainer layer) {
        return null;
    }
}
