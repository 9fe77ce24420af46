/*
 * Swipe item that can be expanded or collapsed and exposes its typed child items and their count.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public interface ExpandableGroup<VH extends SelectableClickListener, S extends SwipeItem> extends SwipeItem<VH> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    int getChildCount();

    List<S> getChildItems();
}
