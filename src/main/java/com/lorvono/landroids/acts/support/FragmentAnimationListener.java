package com.lorvono.landroids.acts.support;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager$d;

/**
 * Listener that runs when a fragment's animation has completed. Clears the
 * fragment's animating-away state and notifies the callback.
 **/
public class FragmentAnimationListener implements Animation.AnimationListener{
 
    public final ViewGroup container;
    public final AnimationHost fragment;
    public final FragmentTransitionHelper.FragmentCallback callback;
    public final FragmentArgs operation;
    
    /**
     * Fragment Animation Listener construct
     *
     * @param containerParams the fragment container
     * @param fragmentParams the fragment the animation is being run on
     * @param callbackParams call back for when the animation completes
     * @param operationParams the operation for the fragment
     */
    public FragmentAnimationListener(ViewGroup containerParams, AnimationHost fragmentParams,
            FragmentTransitionHelper.FragmentCallback callbackParams, FragmentArgs operationParams) {
        container = containerParams;
        fragment = fragmentParams;
        callback = callbackParams;
        operation = operationParams;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.getAnimatingAway() != null) {
                        fragment.setAnimatingAway(null);
                        ((FragmentManager$d) callback).ೞ(fragment, operation);
                    }
                }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
