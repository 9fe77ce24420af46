/*
 * Attach listener for the pager's RecyclerView. It throws IllegalStateException as soon as an
 * attached child does not fill the pager in both dimensions. Each attach checks the child's layout
 * params for MATCH_PARENT width and height, and detach does nothing.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class MatchParentChecker implements RecyclerView.OnChildAttachStateChangeListener {
    public final ViewPager2 pager;

    public MatchParentChecker(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // The cast relies on children of a RecyclerView carrying RecyclerView.LayoutParams.
        RecyclerView.LayoutParams lparam = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (!(lparam.width == ViewGroup.LayoutParams.MATCH_PARENT && lparam.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
