package com.lorvono.landroids.acts.support;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The app's RecyclerView adapter: a list of {@link SwipeItem}s that create and bind their own
 * view holders. A group ({@link ExpandableGroup}) that is expanded shows its children right after it;
 * positions are positions in that shown (flattened) list.
 */
public class AppListAdapter<T> extends Adapter<T> {
    /** Default view type of an item. */
    public static final int DEFAULT_TYPE = 0;
    /** Default selection mode: nothing selected. */
    public static final int DEFAULT_MODE = 0;

    /** Top-level items. */
    public final List<T> items = new ArrayList<>();
    /** Items as shown: top-level items with the children of expanded groups. */
    public final List<T> currentItems = new ArrayList<>();
    /** Selection flags; cleared on a data set update unless keepSelection is set. */
    public final Map<String, Boolean> selection = new HashMap<>();
    public boolean keepSelection;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    /** One item per view type, to create holders. */
    public final SparseArray<SwipeItem> typeItems = new SparseArray<>();
    /** Loading more: its log, whether new pages go on top, the items shown below the list, who loads a page, and page size. */
    public final Logger3 logger = new Logger3();
    public boolean filtered;
    public final List<T> pendingItems = new ArrayList<>();
    public OnLoadMoreListener listener;
    public int pageSize;

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        /** Load the next page; count items are shown, page pages are loaded. */
        void onProgress(int count, int page);
    }

    @SuppressWarnings("unchecked")
    public AppListAdapter(List<?> items, Object listeners) {
        if (items != null) {
            this.items.addAll((List<T>) items);
        }
        rebuild();
        addListener(listeners);
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }
        });
    }

    /** Sets the click and/or long click listener the object implements. */
    public AppListAdapter<T> addListener(Object listener) {
        if (listener instanceof OnItemClickListener) {
            this.onItemClickListener = (OnItemClickListener) listener;
        }
        if (listener instanceof OnItemLongClickListener) {
            this.onItemLongClickListener = (OnItemLongClickListener) listener;
        }
        return this;
    }

    public AppListAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public AppListAdapter<T> setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
        return this;
    }

    /** Rebuilds the shown list from the top-level items and the groups' expansion. */
    public final void rebuild() {
        this.currentItems.clear();
        for (T item : this.items) {
            addShown(item, this.currentItems);
        }
    }

    @SuppressWarnings("unchecked")
    private void addShown(T item, List<T> out) {
        out.add(item);
        if (isGroup(item) && ((SwipeItem) item).isExpanded()) {
            for (Object child : ((SwipeItem) item).getChildItems()) {
                addShown((T) child, out);
            }
        }
    }

    /** Replaces the items; with animate, only the rows that changed are redrawn. */
    @SuppressWarnings("unchecked")
    public void updateDataSet(List<?> newItems, boolean animate) {
        final List<T> old = new ArrayList<>(this.currentItems);
        this.items.clear();
        if (newItems != null) {
            this.items.addAll((List<T>) newItems);
        }
        if (!this.keepSelection) {
            this.selection.clear();
        }
        if (!animate) {
            notifyDataSetChanged();
            return;
        }
        rebuild();
        final List<T> now = this.currentItems;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return now.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return Objects.equals(old.get(oldPosition), now.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return false;
            }
        }).dispatchUpdatesTo(this);
    }

    /** The items as shown (a copy). */
    public List<T> getCurrentItems() {
        return new ArrayList<>(this.currentItems);
    }

    public int getCount() {
        return this.currentItems.size();
    }

    public T getItem(int position) {
        if (position < 0 || position >= this.currentItems.size()) {
            return null;
        }
        return this.currentItems.get(position);
    }

    /** The group shown at position, or null when the row there is not a group. */
    public T getHeaderAt(int position) {
        T item = getItem(position);
        return isGroup(item) ? item : null;
    }

    /** Whether the item is a group: one that has a list of children ({@link ExpandableGroup}). */
    public static boolean isGroup(Object item) {
        return item instanceof SwipeItem && ((SwipeItem) item).getChildItems() != null;
    }

    public int positionOf(Object item) {
        return this.currentItems.indexOf(item);
    }

    /** Removes the item shown at position (with its shown children) from its list. */
    public void removeAt(int position) {
        T item = getItem(position);
        if (item == null) {
            return;
        }
        int removed = shownCount(item);
        if (!this.items.remove(item)) {
            for (T other : this.currentItems) {
                if (isGroup(other) && other != item) {
                    List<?> children = ((SwipeItem) other).getChildItems();
                    if (children.remove(item)) {
                        break;
                    }
                }
            }
        }
        rebuild();
        notifyItemRangeRemoved(position, removed);
    }

    /** Expands or collapses the group shown at position. */
    public void toggleExpansion(int position) {
        T item = getItem(position);
        if (!isGroup(item)) {
            return;
        }
        SwipeItem group = (SwipeItem) item;
        if (group.isExpanded()) {
            int count = shownCount(item) - 1;
            group.setExpanded(false);
            rebuild();
            notifyItemRangeRemoved(position + 1, count);
        } else {
            group.setExpanded(true);
            rebuild();
            notifyItemRangeInserted(position + 1, shownCount(item) - 1);
        }
    }

    private int shownCount(T item) {
        List<T> shown = new ArrayList<>();
        addShown(item, shown);
        return shown.size();
    }

    @Override
    public int getItemCount() {
        return this.currentItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = this.currentItems.get(position);
        if (!(item instanceof SwipeItem)) {
            return DEFAULT_TYPE;
        }
        SwipeItem swipeItem = (SwipeItem) item;
        int type = swipeItem.getItemType();
        this.typeItems.put(type, swipeItem);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipeItem item = this.typeItems.get(viewType);
        if (item == null) {
            throw new IllegalStateException("No item for view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getViewType(), parent, false);
        return item.createViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        T item = this.currentItems.get(position);
        if (item instanceof SwipeItem) {
            ((SwipeItem) item).bindViewHolder(this, holder, position, payloads);
        }
    }
}
