/*
 * Models a collapsible list header that owns a group of sized items and binds them into a
 * RecyclerView row. Items are added through addChild, which also keeps a running total size. The
 * bind step counts selected children to pick one of three checkbox states and a size text colour,
 * and wires two click handlers. The select handler marks every child selected or unselected,
 * refreshes the adapter and runs the onToggle callback, while the arrow handler flips expansion
 * and updates the arrow and divider.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateLargeView;

import java.util.ArrayList;
import java.util.List;

public final class PreviewHeaderGroup<T extends SizedItem<?, ?>> extends AbstractSectionItem implements ExpandableGroup {
    public final String title;
    public final ResultProvider<NoResult> onToggle;
    /**
     * The same list is handed out by getChildItems, so items added through it bypass totalSize.
     */
    public final List<T> children;
    /**
     * Running sum of child sizes kept by addChild; nothing here ever lowers it.
     */
    public long totalSize;

    public static final void onArrowClick(PreviewHeaderViewHolder holder, PreviewHeaderGroup<?> group, View view) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(""));
        Preconditions.checkNotNull(group, StringDecoder.decode(""));
        // The arrow and divider read group.expanded after toggleExpansion, so they reflect
        // whatever state that call leaves.
        holder.toggleExpansion();
        holder.arrowView.setImageResource(group.expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        if (group.expanded) {
            // 4 is View.INVISIBLE, which hides the divider but keeps its space; 0 is View.VISIBLE.
            holder.bottomLine.setVisibility(4);
        } else {
            holder.bottomLine.setVisibility(0);
        }
    }

    // State 0 is shown when every child is selected
    public static final void onSelectClick(PreviewHeaderViewHolder holder, PreviewHeaderGroup<?> group, AppListAdapter adapter, View view) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(""));
        Preconditions.checkNotNull(group, StringDecoder.decode(""));
        // Any state other than 0 clears every child's selection.
        if (holder.threeStateView.getState() == 0) {
            for (SizedItem<?, ?> item : group.children) {
                item.selected = true;
            }
        } else {
            for (SizedItem<?, ?> item : group.children) {
                item.selected = false;
            }
        }
        // The adapter may be null; the callback runs either way, after the children are updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        group.onToggle.invoke();
    }

    public PreviewHeaderGroup(final String title, ResultProvider<NoResult> onToggle) {
        Preconditions.checkNotNull(title, StringDecoder.decode(""));
        Preconditions.checkNotNull(onToggle, StringDecoder.decode(""));
        this.title = title;
        this.onToggle = onToggle;
        this.children = new ArrayList<>();
    }

    public final void addChild(T item) {
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        this.children.add(item);
        // Adding items of size 100 and 250 leaves totalSize at 350.
        this.totalSize += item.size;
    }

    /**
     * Sums the sizes of selected children only, recomputed on each call; with 100 selected and 250
     * not, it returns 100.
     */
    public final long selectedSize() {
        long selectedSize = 0;
        for (T item : this.children) {
            if (item.selected) {
                selectedSize += item.size;
            }
        }
        return selectedSize;
    }

    @Override
    public int getViewType() {
        // The layout id doubles as the view type, so rows sharing this layout share holders.
        return R.layout.item_preview_header;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View customView, AppListAdapter adapter) {
        Preconditions.checkNotNull(customView, StringDecoder.decode(""));
        return new PreviewHeaderViewHolder(customView, adapter);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        final PreviewHeaderViewHolder viewHolder = (PreviewHeaderViewHolder) holder;
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
        Preconditions.checkNotNull(payloads, StringDecoder.decode(""));
        viewHolder.titleView.setText(this.title);
        viewHolder.sizeView.setText(FileSizeFormatter.INSTANCE.format(this.totalSize, true));
        boolean selectAll = true;
        boolean oneSelected = false;
        boolean allSelected = false;
        boolean empty = false;
        int selectedCount = 0;
        for (T t : this.children) {
            if (t.selected) {
                selectedCount++;
            }
        }
        // No selection shows state 1 with grey size text.
        if (selectedCount == 0) {
            empty = true;
        }
        if (empty) {
            viewHolder.threeStateView.setState(1);
            viewHolder.sizeView.setTextColor(AnalyticsHub.ContextManager.getColor(R.color.black_light_54_transparent));
        } else {
            int selectedCount2 = 1;
            // State 2 when some but not all are selected: with 3 children, 1 or 2 selected give 2,
            // while 3 selected fails the upper bound and falls to state 0.
            if (!(selectedCount2 <= selectedCount && selectedCount < this.children.size())) {
                selectAll = false;
            }
            if (selectAll) {
                oneSelected = true;
            }
            if (oneSelected) {
                viewHolder.threeStateView.setState(2);
            } else {
                allSelected = true;
                if (allSelected) {
                    viewHolder.threeStateView.setState(0);
                }
            }
            // Size text turns green whenever at least one child is selected.
            viewHolder.sizeView.setTextColor(AnalyticsHub.ContextManager.getColor(R.color.primary_green));
        }
        // Listeners are set again on each bind because a recycled holder may have served another
        // group.
        viewHolder.threeStateView.setOnClickListener(view -> onSelectClick(viewHolder, this, adapter, view));
        viewHolder.arrowView.setImageResource(this.expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onArrowClick(viewHolder, PreviewHeaderGroup.this, view);
            }
        });
        if (this.expanded) {
            viewHolder.bottomLine.setVisibility(4);
        } else {
            viewHolder.bottomLine.setVisibility(0);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality: two headers with the same title and children are still different
        // items.
        return this == other;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Caches the five header views, looked up once per inflated row.
     */
    public static final class PreviewHeaderViewHolder extends SelectableClickListener {
        public final View bottomLine;

        public final AppCompatImageView arrowView;

        public final TextView titleView;
        public final TextView sizeView;
        public final ThreeStateLargeView threeStateView;

        public PreviewHeaderViewHolder(View view, AppListAdapter<?> adapter) {
            super(view, adapter);
            Preconditions.checkNotNull(view, StringDecoder.decode(""));
            // Each lookup fails fast through checkParameterNotNull if the layout lacks the id, and
            // the casts assume the declared widget types.
            View findViewById = view.findViewById(R.id.timeTitle);
            Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.sizeLabel);
            Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
            this.sizeView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.threeStateView);
            Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
            this.threeStateView = (ThreeStateLargeView) findViewById3;
            View findViewById4 = view.findViewById(R.id.arrowImageView);
            Preconditions.checkParameterNotNull(findViewById4, StringDecoder.decode(""));
            this.arrowView = (AppCompatImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.bottomLine);
            Preconditions.checkParameterNotNull(findViewById5, StringDecoder.decode(""));
            this.bottomLine = findViewById5;
        }
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<T> getChildItems() {
        return this.children;
    }

    @Override
    public int getChildCount() {
        return this.children.size();
    }

    @Override
    public int getExpansionLevel() {
        // Headers sit at the top level, so the expansion depth is always 0.
        return 0;
    }
}
