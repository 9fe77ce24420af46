/*
 * Animator listener bound to one BottomAppBar: at animation start it increments an int field on
 * the bar, and at animation end it calls a static BottomAppBar method with the bar and then clears
 * a field.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomAppBarAnimListener(BottomAppBar bar) {
        this.bar = bar;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.㣈(this.bar);
        bar.ท = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.bar.㕙++;


    }


}
