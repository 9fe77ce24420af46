/*
 * Listener that, when a ripple animation ends, posts work to the ripple view's message queue to
 * decrement its pulseAlpha counter.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.eemain.home.center.clean.RippleView;

public final class RippleAnimationListener extends AnimatorListenerAdapter {
    public final RippleView ripple;

    public RippleAnimationListener(RippleView ripple) {
        this.ripple = ripple;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        final RippleView ripple = this.ripple;

        // Posting runs the decrement later on the view's thread instead of inside the end
        // callback.
        ripple.post(() -> {
            finishRipple(ripple);
        });
    }

    public static final void finishRipple(RippleView view) {
        // A null view throws here, before the field is touched.
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        view.pulseAlpha--;
    }
}
