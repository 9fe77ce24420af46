/*
 * Repeats the optimize sequence once per bitmap and reports completion after the last one.
 */
package com.oh.app.mccmodules.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;

import com.lorvono.landroids.acts.support.TimeCounter;

import java.util.List;

public final class LoopAnimatorListener extends AnimatorListenerAdapter {
    public final TimeCounter counter;
    public final List<Bitmap> bitmaps;
    public final AnimatorSet set;
    public final OptimizeBottomView view;

    public LoopAnimatorListener(TimeCounter counter, List<Bitmap> bitmaps, AnimatorSet set, OptimizeBottomView view) {
        super();
        this.counter = counter;
        this.bitmaps = bitmaps;
        this.set = set;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // counter is shared with OptimizeBottomView's set1 listener, which uses it to index the
        // next bitmap and palette. With 3 bitmaps, the ends that raise it to 1 and 2 restart set1,
        // and the end that raises it to 3 calls onAnimationFinished.
        counter.count++;
        if (counter.count < bitmaps.size()) {
            set.start();
        } else {
            OptimizeBottomView.AnimationCallback callback = view.listener;
            if (callback != null) {
                callback.onAnimationFinished();
            }
        }
    }
}
