/*
 * Adapts a RecyclerView to ChildHelper.Callback by forwarding child count, lookup and removal
 * directly to the view.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewAccessor implements ChildHelper.Callback {

    public final RecyclerView mRecyclerView;

    public ChildViewAccessor(final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public int getChildCount() {
        return mRecyclerView.getChildCount();
    }

    @Override
    public void removeViewAt(final int offset) {
        // A non-null child is passed to ᶙ and has its animation cleared before removal. A null
        // child, from an offset out of range, skips both steps and goes straight to removeViewAt.
        final View view = mRecyclerView.getChildAt(offset);
        if (view != null) {
            mRecyclerView.ᶙ(view);
            view.clearAnimation();
        }
        mRecyclerView.removeViewAt(offset);
    }

    @Override
    public View getChildAt(final int offset) {
        return mRecyclerView.getChildAt(offset);
    }
}
