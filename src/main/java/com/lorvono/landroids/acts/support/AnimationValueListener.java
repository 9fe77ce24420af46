package com.lorvono.landroids.acts.support;

public class AnimationValueListener implements BaseKeyframeAnimation.AnimationListener {

  public final AnimationContainer host;

  public AnimationValueListener(AnimationContainer animationContainer) {
    host = animationContainer;
  }

  @Override
  public void onValueChanged() {
    boolean endReached = (host.animation.getFloatValue() == 1f);
    if (endReached != host.endReached) {
      host.endReached = endReached;
      host.drawable.invalidateSelf();
    }
  }
}
