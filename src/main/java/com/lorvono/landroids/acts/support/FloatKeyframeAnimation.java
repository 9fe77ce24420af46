/*
 * A float animatable value, either starting from the constant 0 or from a list of keyframes.
 * createAnimation wraps the stored keyframes in a FloatKeyframes animation.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public class FloatKeyframeAnimation extends BaseAnimatableValue<Float, Float> {
  public FloatKeyframeAnimation() {
    super(0f);
  }

  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override public FloatKeyframes createAnimation() {
    return new FloatKeyframes(keyframes);
  }
}
