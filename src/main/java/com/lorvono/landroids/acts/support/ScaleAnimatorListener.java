package com.lorvono.landroids.acts.support;

import android.animation.ValueAnimator;

public class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final ScaleTarget owner;

  public ScaleAnimatorListener(ScaleTarget owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float scale = ((Float) animation.getAnimatedValue()).floatValue();
    this.owner.view.setScaleX(scale);
    this.owner.view.setScaleY(scale);
  }
}
