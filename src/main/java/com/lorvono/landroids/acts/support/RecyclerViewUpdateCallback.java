/*
 * Forwards each list-difference event to the matching adapter notify call, so the RecyclerView
 * updates only the inserted, removed, moved or changed items instead of rebinding everything.
 */
package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewUpdateCallback implements ListUpdateCallback {
    public final RecyclerView.Adapter mAdapter;

    public RecyclerViewUpdateCallback(RecyclerView.Adapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public void onRemoved(int position, int count) {
        mAdapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onInserted(int position, int count) {
        mAdapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload is passed through so the adapter can do a partial rebind. A null payload
        // means a full rebind of those items.
        mAdapter.notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }
}
