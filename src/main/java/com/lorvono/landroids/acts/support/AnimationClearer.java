/*
 * When an animation ends, detaches the owner's view and clears that view's animation if there was
 * one, and always resets the owner's animation to null.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

public class AnimationClearer implements AnimationSignal.AnimationCallback {
    public final AnimationHost owner;

    public AnimationClearer(AnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        if (this.owner.getView() != null) {
            View view = this.owner.getView();
            this.owner.setView(null);
            view.clearAnimation();
        }
        this.owner.setAnimation(null);
    }
}
