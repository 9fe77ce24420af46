/*
 * Captures a fragment callback, a target state and its arguments so that the callback can run
 * later on any thread that executes this Runnable.
 */
package com.lorvono.landroids.acts.support;

import androidx.fragment.app.FragmentManager$d;

/**
 * 延迟执行
 */

public class DeferredFragmentAction implements Runnable {
    public final TransitionUtils.FragmentCallback callback;

    public final FragmentState target;

    public final FragmentArgs argument;

    public DeferredFragmentAction(TransitionUtils.FragmentCallback callback, FragmentState target, FragmentArgs argument) {
        this.callback = callback;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        ((FragmentManager$d) this.callback).ೞ(this.target, this.argument);
    }
}
