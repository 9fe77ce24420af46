/*
 * Runnable that, when run, passes the outer scroll view held by the stored scroller object to a
 * static method of DiscreteScrollView.
 */
package com.lorvono.landroids.acts.support;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ScrollRunnable implements Runnable {
    public final DiscreteScrollView.d scroller;
    public ScrollRunnable(DiscreteScrollView.d scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        DiscreteScrollView.ᨄ(scroller.this$0);
    }
}
