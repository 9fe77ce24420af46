/*
 * Runnable that, when run, calls TransitionUtils.apply with the views of a source and a target
 * TransitionHost, the stored refresh flag and NamedViews, and false as the last argument.
 */
package com.lorvono.landroids.acts.support;

public class ResultDispatchRunnable implements Runnable {
    public final TransitionSupport.TransitionHost source;
    public final TransitionSupport.TransitionHost target;
    public final boolean forceRefresh;
    public final NamedViews callback;

    @Override
    public void run() {
        TransitionUtils.apply(this.source.view, this.target.view, this.forceRefresh, this.callback, false);
    }

    public ResultDispatchRunnable(GifPlayerAnimation owner, TransitionSupport.TransitionHost source, TransitionSupport.TransitionHost target, boolean forceRefresh, NamedViews callback) {
        this.source = source;
        this.target = target;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
    }
}
