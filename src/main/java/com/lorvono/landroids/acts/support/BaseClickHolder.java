package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View holder of an {@link AppListAdapter} row: clicks and long clicks go to the adapter's listeners. */
public abstract class BaseClickHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    public final AppListAdapter adapter;

    public BaseClickHolder(View view, AppListAdapter adapter) {
        this(view, adapter, false);
    }

    public BaseClickHolder(View view, AppListAdapter adapter, boolean stickyHeader) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && this.adapter != null && this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && this.adapter != null && this.adapter.onItemLongClickListener != null) {
            return this.adapter.onItemLongClickListener.onItemLongClick(view, position);
        }
        return false;
    }
}
