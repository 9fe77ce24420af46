/*
 * Animator listener that makes its image view visible when the animation actually starts, which
 * for a delayed animator is after the delay.
 */
package com.oh.app.mccmodules.junkclean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class ShowOnStartListener extends AnimatorListenerAdapter {

  public final ImageView view;

  public ShowOnStartListener(ImageView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    view.setVisibility(View.VISIBLE);
  }
}
