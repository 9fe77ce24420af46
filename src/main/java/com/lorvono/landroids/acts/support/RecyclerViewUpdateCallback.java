package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewUpdateCallback implements ListChangeCallback {
    public final RecyclerView.Adapter mAdapter;

    public RecyclerViewUpdateCallback(RecyclerView.Adapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public void onRemoved(int position, int count) {
        mAdapter.ೞ.䅔(position, count);
    }

    @Override
    public void onInserted(int position, int count) {
        mAdapter.ೞ.ẞ(position, count);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        mAdapter.ೞ.ṋ(position, count, payload);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        mAdapter.ೞ.㶂(fromPosition, toPosition);
    }
}
