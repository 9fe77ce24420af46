/*
 * Snaps a RecyclerView onto a target child once scrolling settles. Subclasses choose the child
 * with findSnapView and its offset with calculateDistanceToFinalSnap. Attaching installs a scroll
 * listener and this fling handler, then snaps once right away.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSnapHelper extends RecyclerView.OnFlingListener {

    public RecyclerView recyclerView;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Records that movement happened, so a move to the idle state with no scroll in between
        // does not trigger a snap.
        public boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                snapToTargetView();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    /**
     * Passing the view that is already attached does nothing; passing null detaches from the
     * current view.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        if (this.recyclerView != null) {
            destroyCallbacks();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            setupCallbacks();
        }
    }

    private void setupCallbacks() {
        // The check comes before any listener is added, so a RecyclerView that already has a fling
        // listener is left unchanged when this throws.
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        recyclerView.addOnScrollListener(scrollListener);
        // Registering this object means flings go to the subclass's onFling.
        recyclerView.setOnFlingListener(this);
        new Scroller(recyclerView.getContext(),
                new DecelerateInterpolator());
        snapToTargetView();
    }

    private void destroyCallbacks() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(null);
    }

    public void snapToTargetView() {

        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Index 0 is the x offset and index 1 the y offset; a zero offset starts no scroll.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            // A null interpolator and Integer.MIN_VALUE (RecyclerView's undefined duration) let
            // RecyclerView choose the defaults.
            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1], null, Integer.MIN_VALUE);
        }
    }

    public abstract int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView);


    /**
     * Returning null skips the snap.
     */
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);
}
