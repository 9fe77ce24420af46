/*
 * Base list item that stores its enabled, expanded, swipe, drag and pin state in public fields and
 * reports them through the SwipeItem getters. Drop checks always accept, and the drag, drop and
 * swipe callbacks do nothing unless a subclass overrides them. A subclass therefore only has to
 * supply getViewType(), which getItemType() also returns.
 */
package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSectionItem<VH extends RecyclerView.ViewHolder> implements
        SwipeItem<VH> {

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The flags are public and each getter reads its field on every call, so writing a field
     * changes the answer at once; all default to true except expanded.
     */
    public boolean enabled = true;
    public boolean expanded = false;
    public boolean swipeable = true;
    public boolean draggable = true;
    public boolean pinned = true;
    @Override
    public boolean isExpanded2() {
        return this.expanded;
    }

    @Override
    public void setExpanded2(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isDraggable() {
        return this.draggable;
    }

    @Override
    public boolean isSwipeable() {
        return this.swipeable;
    }

    @Override
    public boolean isPinned() {
        return this.pinned;
    }

    @Override
    public boolean canDropOver(SwipeItem other) {
        return true;
    }

    @Override
    public void onDragged(Adapter<SwipeItem> manager, VH itemView, int itemPosition) {
    }

    @Override
    public void onDropped(Adapter<SwipeItem> manager, VH itemView, int itemPosition) {
    }

    @Override
    public void onSwiped(Adapter<SwipeItem> manager, VH itemView, int itemPosition) {
    }

    @Override
    public abstract int getViewType();

    @Override
    public int getItemType() {
        return getViewType();
    }
}
