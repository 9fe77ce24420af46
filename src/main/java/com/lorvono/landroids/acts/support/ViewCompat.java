package com.lorvono.landroids.acts.support;

/** Second name of {@link ViewAnimationHelper} (animate, isAttached, postOnAnimation). */
public class ViewCompat extends ViewAnimationHelper {

    protected ViewCompat() {
    }
}
