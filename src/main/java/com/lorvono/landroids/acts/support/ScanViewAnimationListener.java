/*
 * Keeps a ScanView's animation looping while the view's running flag is set. On the first end
 * after the flag clears, it resets the rotation and reports the end of the scan.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.oh.app.eemain.home.center.clean.ScanView;

public final class ScanViewAnimationListener extends AnimatorListenerAdapter {
    public final ScanView scanView;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Restarting the same animator from its end callback repeats the cycle until running turns
        // false.
        if (this.scanView.running) {
            ValueAnimator valueAnimator = this.scanView.animator;
            if (valueAnimator != null) {
                valueAnimator.start();
                return;
            } else {
                // animator must be set on both branches; if it is missing, the method does not
                // return normally.
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
        } else {
            ValueAnimator valueAnimator2 = this.scanView.animator;
            if (valueAnimator2 != null) {
                valueAnimator2.cancel();
                // Rotation goes back to 0 and invalidate asks for a redraw, so the view is shown
                // at rest; the listener, if any, is called after that.
                this.scanView.rotation = 0.0f;
                this.scanView.invalidate();
                ScanView.ScanListener scanListener = this.scanView.scanListener;
                if (scanListener != null) {
                    scanListener.onScanEnd();
                    return;
                }
                return;
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
    }

    public ScanViewAnimationListener(ScanView view) {
        this.scanView = view;
    }
}
