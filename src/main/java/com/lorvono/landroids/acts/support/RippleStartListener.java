/*
 * Reacts to each breath callback from CenterView by starting the three RippleView animators
 * together, but only when the view's pulseAlpha counter is zero or below and none of the three is
 * running. Otherwise it returns with no change. A missing ripple view or a missing animator at any
 * step goes to Preconditions.throwError.
 */
package com.lorvono.landroids.acts.support;

import android.animation.ValueAnimator;

import com.oh.app.eemain.home.center.clean.CenterView;
import com.oh.app.eemain.home.center.clean.RippleView;

public final class RippleStartListener implements CenterView.BreathListener {

    /**
     * The rippleView field is read on every callback, so it must be set before the first breath
     * arrives.
     */
    public final CleanProgressView holder;

    public RippleStartListener(CleanProgressView cleanProgressView) {
        this.holder = cleanProgressView;
    }

    @Override // com.oh.app.eemain.home.center.clean.CenterView.BreathListener
    public void onBreath() {
        RippleView rippleView = this.holder.rippleView;
        if (rippleView != null) {
            Preconditions.concat(StringDecoder.decode(""), rippleView.pulseAlpha);
            // Any positive pulseAlpha skips the restart entirely.
            if (rippleView.pulseAlpha <= 0) {
                ValueAnimator valueAnimator = rippleView.firstAnimator;
                if (valueAnimator != null) {
                    // A running animator ends the method with no change, so a breath that arrives
                    // while a ripple plays is ignored.
                    if (!valueAnimator.isRunning()) {
                        ValueAnimator valueAnimator2 = rippleView.secondAnimator;
                        if (valueAnimator2 != null) {
                            if (!valueAnimator2.isRunning()) {
                                ValueAnimator valueAnimator3 = rippleView.thirdAnimator;
                                if (valueAnimator3 != null) {
                                    if (!valueAnimator3.isRunning()) {
                                        // Set to 3, the number of animators started below, before
                                        // any of them starts.
                                        rippleView.pulseAlpha = 3;
                                        ValueAnimator valueAnimator4 = rippleView.firstAnimator;
                                        if (valueAnimator4 != null) {
                                            // The animators start in the order first, second,
                                            // third, all within this one call.
                                            valueAnimator4.start();
                                            ValueAnimator valueAnimator5 = rippleView.secondAnimator;
                                            if (valueAnimator5 != null) {
                                                valueAnimator5.start();
                                                ValueAnimator valueAnimator6 = rippleView.thirdAnimator;
                                                if (valueAnimator6 != null) {
                                                    valueAnimator6.start();
                                                    return;
                                                }
                                                Preconditions.throwError(StringDecoder.decode(""));
                                                // throw null raises a NullPointerException if
                                                // throwError returns instead of throwing.
                                                throw null;
                                            }
                                            Preconditions.throwError(StringDecoder.decode(""));
                                            throw null;
                                        }
                                        Preconditions.throwError(StringDecoder.decode(""));
                                        throw null;
                                    }
                                    // The third animator is still running, so nothing is
                                    // restarted.
                                    return;
                                }
                                Preconditions.throwError(StringDecoder.decode(""));
                                throw null;
                            }
                            return;
                        }
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    return;
                }
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // pulseAlpha is still positive, so no new ripple starts.
            return;
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }
}
