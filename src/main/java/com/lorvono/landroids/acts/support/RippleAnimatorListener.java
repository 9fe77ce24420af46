/*
 * Animator listener that, when its animation ends, posts a step to the ripple view that lowers its
 * pulseAlpha by one.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.eemain.home.center.clean.RippleView;

public final class RippleAnimatorListener extends AnimatorListenerAdapter {

   public final RippleView rippleView;

   public RippleAnimatorListener(RippleView rippleView) {
      this.rippleView = rippleView;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      RippleView view = this.rippleView;
      // The decrement is queued on the view rather than run inside onAnimationEnd; decrementRipple
      // rejects a null view.
      view.post(() -> {
         RippleAnimatorListener.decrementRipple(view);
      });
   }


   public static final void decrementRipple(RippleView view) {
      Preconditions.checkNotNull(view,
              StringDecoder.decode(""));
      --view.pulseAlpha;
   }
}
