package com.lorvono.landroids.acts.support;

import android.graphics.PointF;

import java.util.List;

public class PointAnimation extends BaseAnimatableValue<PointF, PointF> {

  public PointAnimation(List<Keyframe<PointF>> keyframes) { super(keyframes); }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new PointLerpValue(keyframes);
  }
}
