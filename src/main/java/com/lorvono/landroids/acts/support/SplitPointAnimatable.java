package com.lorvono.landroids.acts.support;

import android.graphics.PointF;

import java.util.List;

public class SplitPointAnimatable implements KeyframeData<PointF, PointF> {
  public final FloatKeyframeAnimation xAnimation;
  public final FloatKeyframeAnimation yAnimation;

  public SplitPointAnimatable(FloatKeyframeAnimation xAnimation,
                              FloatKeyframeAnimation yAnimation) {
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    throw new UnsupportedOperationException(StringCipher.decode(""));
  }

  @Override public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new SplitDimensionPathAnimation(xAnimation.createAnimation(),
        yAnimation.createAnimation());
  }

  @Override public boolean isStatic() {
    return xAnimation.isStatic() && yAnimation.isStatic();
  }
}
