package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** A view's {@link ViewPropertyAnimator} held weakly; does nothing once the view is gone. */
public class ViewPropertyAnimator2 {

    public final java.lang.ref.WeakReference<View> view;

    public ViewPropertyAnimator2(View view) {
        this.view = new java.lang.ref.WeakReference<>(view);
    }

    private ViewPropertyAnimator animator() {
        View v = view.get();
        return v == null ? null : v.animate();
    }

    public ViewPropertyAnimator2 setDuration(long duration) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.setDuration(duration);
        return this;
    }

    public ViewPropertyAnimator2 setStartDelay(long delay) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.setStartDelay(delay);
        return this;
    }

    public ViewPropertyAnimator2 setInterpolator(TimeInterpolator interpolator) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.setInterpolator(interpolator);
        return this;
    }

    public ViewPropertyAnimator2 setListener(Animator.AnimatorListener listener) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.setListener(listener);
        return this;
    }

    public ViewPropertyAnimator2 withEndAction(Runnable action) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.withEndAction(action);
        return this;
    }

    public ViewPropertyAnimator2 alpha(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.alpha(value);
        return this;
    }

    public ViewPropertyAnimator2 scaleX(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.scaleX(value);
        return this;
    }

    public ViewPropertyAnimator2 scaleY(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.scaleY(value);
        return this;
    }

    public ViewPropertyAnimator2 translationX(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.translationX(value);
        return this;
    }

    public ViewPropertyAnimator2 translationY(float value) {
        ViewPropertyAnimator a = animator();
        if (a != null) a.translationY(value);
        return this;
    }

    public void start() {
        ViewPropertyAnimator a = animator();
        if (a != null) a.start();
    }

    public void cancel() {
        ViewPropertyAnimator a = animator();
        if (a != null) a.cancel();
    }
}
