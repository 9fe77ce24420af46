/*
 * Animator listener that hides the end icon of the holder's layout when the animation ends, so the
 * icon stays up while the animation runs and is hidden only afterwards.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HideEndIconListener extends AnimatorListenerAdapter {

  public final ScaleTarget holder;

  public HideEndIconListener(ScaleTarget endIconDelegate) {
    this.holder = endIconDelegate;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    holder.layout.setEndIconVisible(false);
  }
}
