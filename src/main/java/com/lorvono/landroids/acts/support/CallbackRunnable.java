/*
 * Adapts a FragmentTransitions.Callback to Runnable so it can be posted; run invokes it, and the
 * transitions argument is not kept.
 */
package com.lorvono.landroids.acts.support;

public class CallbackRunnable implements Runnable {
    public final FragmentTransitions.Callback callback;

    public CallbackRunnable(FragmentTransitions fragmentTransitions, FragmentTransitions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke();
    }

}
