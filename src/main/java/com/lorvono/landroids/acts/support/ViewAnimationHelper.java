package com.lorvono.landroids.acts.support;

import android.content.res.ColorStateList;
import android.view.View;

/** View helpers over AndroidX ViewCompat; {@link #animate} hands out a {@link ViewPropertyAnimator2}. */
public class ViewAnimationHelper {

    protected ViewAnimationHelper() {
    }

    public static ViewAnimation animate(View view) {
        return new ViewAnimation(view);
    }

    /** Tints the view's background (e.g. an edit field turning to its error colour). */
    public static void animateColor(View view, ColorStateList tint) {
        androidx.core.view.ViewCompat.setBackgroundTintList(view, tint);
    }

    public static float getElevation(View view) {
        return androidx.core.view.ViewCompat.getElevation(view);
    }

    public static int getImportantForAccessibility(View view) {
        return androidx.core.view.ViewCompat.getImportantForAccessibility(view);
    }

    public static String getTransitionName(View view) {
        return androidx.core.view.ViewCompat.getTransitionName(view);
    }

    public static void setTransitionName(View view, String name) {
        androidx.core.view.ViewCompat.setTransitionName(view, name);
    }

    public static boolean isLaidOut(View view) {
        return androidx.core.view.ViewCompat.isLaidOut(view);
    }

    public static void requestApplyInsets(View view) {
        androidx.core.view.ViewCompat.requestApplyInsets(view);
    }

    public static boolean isAttached(View view) {
        return androidx.core.view.ViewCompat.isAttachedToWindow(view);
    }

    public static void postOnAnimation(View view, Runnable action) {
        androidx.core.view.ViewCompat.postOnAnimation(view, action);
    }
}
