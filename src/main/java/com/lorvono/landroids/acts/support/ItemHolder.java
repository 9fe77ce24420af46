package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView, AppListAdapter adapter, boolean wrapView) {
        super(wrapView ? new FrameLayout(itemView.getContext()) : itemView);
        if (!wrapView)
            return;
        this.itemView.setLayoutParams(adapter.recyclerView
                .getLayoutManager()
                .generateLayoutParams(itemView.getLayoutParams()));
        ((FrameLayout) this.itemView).addView(itemView);
        float elevation = ViewAnimationHelper.getElevation(itemView);
        if (elevation > 0f) {
            this.itemView.setBackground(itemView.getBackground());
            this.itemView.setElevation(elevation);
        }

        originalView = itemView;
    }

    public final int resolvePosition() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
            return lastPosition;
        return position;
    }

    /**
     * @return 没被包装前的HolderView
     */
    public final View getDisplayView() {
        return originalView == null ? itemView : originalView;
    }

    public int lastPosition = RecyclerView.NO_POSITION;
    public View originalView;
}
