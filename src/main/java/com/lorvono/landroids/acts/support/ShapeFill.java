package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.Path;

public class ShapeFill implements Element {
    public final ShapeType shapeType;
    public final Path.FillType fillType;
    public final String name;
    public final IntKeyframeAnimation opacity;
    public final PointAnimation firstPoint;
    public final PointAnimation secondPoint;
    public final FloatArrayAnimator color;
    public final boolean hidden;

    public ShapeFill(String name, ShapeType shapeType, Path.FillType fillType,
                     FloatArrayAnimator color,
                     IntKeyframeAnimation opacity,
                     PointAnimation firstPoint,
                     PointAnimation secondPoint,
                     FloatKeyframeAnimation firstValue,
                     FloatKeyframeAnimation secondValue,
                     boolean hidden) {
        this.shapeType = shapeType;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;
        this.name = name;
        this.hidden = hidden;
    }

    @Override
    public Shape createContent(LottieDrawable drawable, AnimationContainer layer) {
        return new FillContent(drawable, layer, this);
    }
}
