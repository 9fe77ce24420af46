/*
 * Runnable that reads the scroller, tag and view target from a PendingState. Through throw null it
 * raises a NullPointerException when the scroller is null, and otherwise does nothing more.
 */
package com.lorvono.landroids.acts.support;

public class PendingStateRunner implements Runnable {
    public final PendingState state;
    
    public PendingStateRunner(PendingState state) {
        this.state = state;
    }
    
    @Override
    public void run() {
        PendingState state = this.state;
        AutoScroller scroller = state.scroller;
        String emptyState = state.tag;
        ((ViewImageTarget) state.request).getView();
        if (scroller == null) {
            throw null;
        }
    }
}
