/*
 * Animator listener that makes a FanScanView visible as soon as its animation starts; end, cancel
 * and repeat do nothing, so the view stays visible after the animation stops or is cancelled.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.view.View;

import com.oh.app.mccmodules.junkclean.view.FanScanView;

public final class FanScanAnimatorListener implements Animator.AnimatorListener {
  public final FanScanView view;

  public FanScanAnimatorListener(FanScanView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    view.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
