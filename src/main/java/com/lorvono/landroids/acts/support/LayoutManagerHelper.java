/*
 * Answers orientation, span and visible-position questions about a RecyclerView's layout manager.
 * Each query starts from getActiveLayoutManager, so when a RecyclerView was given, later changes
 * to its manager are seen. For a StaggeredGridLayoutManager the per-span positions are folded to
 * one value; every other manager is cast to LinearLayoutManager in the position queries, which
 * throws for any other type.
 */
package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LayoutManagerHelper implements LayoutManagerAdapter {
    /**
     * The manager given to the constructor; it is used only when recyclerView is null.
     */
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;

    public LayoutManagerHelper(RecyclerView recyclerView) {
        this.layoutManager = recyclerView.getLayoutManager();
        this.recyclerView = recyclerView;
    }

    /**
     * Despite its name, returns the orientation constant of linear and staggered managers;
     * GridLayoutManager extends LinearLayoutManager, so it lands in the first branch. Any other
     * type gives 1.
     */
    @Override
    public int getRowCount() {
        RecyclerView.LayoutManager layoutManager = getActiveLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else {
            return 1;
        }
    }

    /**
     * Linear managers and any unknown type count as a single span.
     */
    @Override
    public int getSpanCount() {
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = getActiveLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * For staggered grids, returns the smallest first-visible position over all spans. Example:
     * per-span results 4, 2 and 7 give 2. The array is fetched again on each pass of the loop.
     */
    @Override
    public int findFirstVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = getActiveLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int firstPos = sgLayoutManager.findFirstVisibleItemPositions(null)[0];
            for (int i = 1; i < getSpanCount(); i++) {
                int pos = sgLayoutManager.findFirstVisibleItemPositions(null)[i];
                if (pos < firstPos) {
                    firstPos = pos;
                }
            }
            return firstPos;
        } else {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
    }

    /**
     * Mirrors findFirstVisibleItemPosition but keeps the largest position over all spans. Example:
     * 4, 9 and 7 give 9.
     */
    @Override
    public int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = getActiveLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int lastPos = sgLayoutManager.findLastVisibleItemPositions(null)[0];
            for (int i = 1; i < getSpanCount(); i++) {
                int pos = sgLayoutManager.findLastVisibleItemPositions(null)[i];
                if (pos > lastPos) {
                    lastPos = pos;
                }
            }
            return lastPos;
        } else {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
    }

    /**
     * Same folding as findLastVisibleItemPosition, but only items that are completely visible
     * count.
     */
    @Override
    public int getLastVisibleEdge() {
        RecyclerView.LayoutManager layoutManager = getActiveLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int lastPos = sgLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
            for (int i = 1; i < getSpanCount(); i++) {
                int pos = sgLayoutManager.findLastCompletelyVisibleItemPositions(null)[i];
                if (pos > lastPos) {
                    lastPos = pos;
                }
            }
            return lastPos;
        } else {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
    }

    /**
     * The RecyclerView, when present, takes precedence over the stored manager.
     */
    public final RecyclerView.LayoutManager getActiveLayoutManager() {
        if (recyclerView != null) {
            return recyclerView.getLayoutManager();
        }
        return layoutManager;
    }

    /**
     * Leaves recyclerView null, so every query uses this manager.
     */
    public LayoutManagerHelper(RecyclerView.LayoutManager manager) {
        layoutManager = manager;
    }
}
