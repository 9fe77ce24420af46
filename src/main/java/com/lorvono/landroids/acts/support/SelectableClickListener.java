package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View holder of an {@link ExpandableGroup} row: a click expands or collapses the group. */
public abstract class SelectableClickListener extends BaseClickHolder {

    public SelectableClickListener(View view, AppListAdapter<?> adapter) {
        super(view, adapter, false);
    }

    public SelectableClickListener(View view, AppListAdapter<?> adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }

    /** Expands the group of this row when collapsed, collapses it when expanded. */
    public void toggleExpansion() {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && this.adapter != null) {
            this.adapter.toggleExpansion(position);
        }
    }

    @Override
    public void onClick(View view) {
        toggleExpansion();
        super.onClick(view);
    }
}
