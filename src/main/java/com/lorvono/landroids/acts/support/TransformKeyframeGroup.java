package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.PointF;

public class TransformKeyframeGroup implements AnimatableTransform {

    public final AnimatableFloat rotation;
    public final KeyframeData<PointF, PointF> position;
    public final AnimatablePointValue anchorPoint;
    public final FloatKeyframeAnimation scale;
    public final IntKeyframeAnimation opacity;
    public final FloatKeyframeAnimation startOpacity;
    public final FloatKeyframeAnimation endOpacity;
    public final FloatKeyframeAnimation skew;
    public final FloatKeyframeAnimation skewAngle;

    public TransformKeyframeGroup() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public TransformKeyframeGroup(final AnimatablePointValue anchorPoint, final KeyframeData<PointF, PointF> position,
                                  final AnimatableFloat rotation, final FloatKeyframeAnimation scale, final IntKeyframeAnimation opacity,
                                  final FloatKeyframeAnimation startOpacity, final FloatKeyframeAnimation skew, final FloatKeyframeAnimation skewAngle,
                                  final FloatKeyframeAnimation endOpacity) {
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
    public Shape toContent(final LottieDrawable drawable, final AnimationContainer layer) {
        return null;
    }
}
