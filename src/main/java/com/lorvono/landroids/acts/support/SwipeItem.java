package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An item of {@link AppListAdapter}: it names its layout ({@link #getViewType()}), its view type
 * ({@link #getItemType()}), and creates and binds its own view holder. Items implement either
 * createViewHolder/bindViewHolder or onCreateViewHolder/onBindViewHolder; each pair calls the other.
 * A group (one with child items) shows its children right after it while expanded.
 */
public interface SwipeItem<VH extends RecyclerView.ViewHolder> {

    boolean isEnabled();

    boolean isExpanded2();

    void setExpanded2(boolean expanded);

    boolean isDraggable();

    boolean isSwipeable();

    boolean isPinned();

    boolean canDropOver(SwipeItem other);

    void onDragged(Adapter<SwipeItem> manager, VH itemView, int itemPosition);

    void onDropped(Adapter<SwipeItem> manager, VH itemView, int itemPosition);

    void onSwiped(Adapter<SwipeItem> manager, VH itemView, int itemPosition);

    /** The layout resource the adapter inflates for this item. */
    int getViewType();

    /** The RecyclerView view type of this item. */
    int getItemType();

    /** Whether the children of this item are shown (items without children are never expanded). */
    default boolean isExpanded() {
        return false;
    }

    default void setExpanded(boolean expanded) {
    }

    /** The children of a group item ({@link ExpandableGroup}); null for an item without children. */
    default List getChildItems() {
        return null;
    }

    /** Nesting depth of an expandable item (0 = top level). */
    default int getExpansionLevel() {
        return 0;
    }

    default VH createViewHolder(View view, AppListAdapter adapter) {
        return onCreateViewHolder(view, adapter);
    }

    default VH onCreateViewHolder(View view, AppListAdapter adapter) {
        return createViewHolder(view, adapter);
    }

    default void bindViewHolder(AppListAdapter adapter, VH holder, int position, List payloads) {
        onBindViewHolder(adapter, holder, position, payloads);
    }

    default void onBindViewHolder(AppListAdapter adapter, VH holder, int position, List payloads) {
        bindViewHolder(adapter, holder, position, payloads);
    }
}
