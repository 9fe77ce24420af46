package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.eemain.home.center.clean.RippleView;

public final class RippleEndListener extends AnimatorListenerAdapter {
  public final RippleView rippleView;

  public RippleEndListener(RippleView rippleView) {
    this.rippleView = rippleView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    StringCipher.decode("");
    StringCipher.decode("");
    rippleView.post(new Runnable() {
      @Override
      public final void run() {
        RippleEndListener.finishRipple(rippleView);
      }
    });
  }

  public static final void finishRipple(RippleView rippleView) {
    Intrinsics.checkNotNull(rippleView, StringCipher.decode(""));
    rippleView.pulseAlpha--;
  }
}
