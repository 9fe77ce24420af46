/*
 * Recycler-list header for a group of BatteryAdviceItem children. Binding shows the title, an
 * arrow that matches expanded2, and a three-state checkbox worked out from how many children are
 * checked. The items list is shared state: a checkbox click writes every child's checked flag and
 * then calls onToggle, while binding and getSelectedItems read the list. A row click goes through
 * the view holder's toggleExpansion and then redraws the arrow and bottom line from the item's
 * fields. Both click listeners are attached again on every bind, replacing the earlier ones.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery saver header item.
 */
public final class BatterySaverHeaderItem extends AbstractSectionItem implements ExpandableGroup {
    public final Context context;
    public final String title;
    /**
     * Live list that getChildItems hands out. It starts empty, and whatever is added to it is what
     * the checkbox counts and toggles.
     */
    public final List<BatteryAdviceItem> items;
    public final ResultProvider<NoResult> onToggle;
    /**
     * Expansion flag read by isExpanded and by binding, and written by setExpanded.
     */
    public boolean expanded2;
    /**
     * Only onHeaderClick reads this, to decide whether the bottom line shows. Nothing in this
     * class sets it, so it stays false unless set from outside.
     */
    public boolean hasSubItems;

    /**
     * Creates the battery saver header item.
     *
     * @param context  the context
     * @param title    the title
     * @param onToggle the callback invoked after the selection of the child items changed
     */
    public BatterySaverHeaderItem(final Context context, final String title,
                                  final ResultProvider<NoResult> onToggle) {
        super();
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(title, StringDecoder.decode(""));
        Preconditions.checkNotNull(onToggle, StringDecoder.decode(""));

        this.context = context;
        this.title = title;
        this.onToggle = onToggle;

        this.items = new ArrayList<>();
    }

    @Override
    public boolean equals(final Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Mixes context, title, expanded2, items and onToggle with a 31 multiplier. Because
        // expanded2 and items can change, the result changes when the item is expanded or its
        // children change.
        int result = context.hashCode() * 31;
        result = (result + java.util.Objects.hashCode(title)) * 31;
        result = 31 * (result + ((Boolean) expanded2).hashCode());
        result = 31 * (result + items.hashCode());
        return result + onToggle.hashCode();
    }

    @Override
    public boolean isExpanded() {
        return expanded2;
    }

    @Override
    public List<BatteryAdviceItem> getChildItems() {
        return items;
    }

    /**
     * Hàm con Get selected items.
     *
     * @return the selected items
     */
    public final ArrayList<String> getSelectedItems() {
        // Package names come out in list order. An empty or all-unchecked list gives an empty
        // result, and duplicate package names are kept.
        final ArrayList<String> selectedItems = new ArrayList<>();
        for (final BatteryAdviceItem item : items) {
            if (item.checked) {
                selectedItems.add(item.packageName);
            }
        }
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(final AppListAdapter adapter,
                                 final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
        Preconditions.checkNotNull(payloads, StringDecoder.decode(""));

        viewHolder.titleView.setText(title);
        viewHolder.arrowView.setImageResource(expanded2 ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);

        int checkedCount = 0;
        for (final BatteryAdviceItem item : items) {
            if (item.checked) {
                checkedCount++;
            }
        }
        // State codes: none checked gives 1, all checked gives 0, and some checked gives 2. With 3
        // children and 1 checked, the state is 2. An empty list gives 1, because the zero check
        // runs before the size comparison.
        final int state;
        if (checkedCount == 0) {
            state = 1;
        } else {
            if (checkedCount == items.size()) {
                state = 0;
            } else {
                state = 2;
            }
        }
        viewHolder.threeStateView.setState(state);

        // Passing this lets the static handler reach the item's children and callback.
        viewHolder.checkboxContainer.setOnClickListener(view -> onCheckboxClick(viewHolder, this, view));

        viewHolder.itemView.setOnClickListener(view -> onHeaderClick(viewHolder, this, view));

        // Binding always hides the bottom line; only onHeaderClick can show it.
        viewHolder.bottomLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type.
        return R.layout.item_battery_saver_header;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final View view, final AppListAdapter adapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        return new ViewHolder(view, adapter);
    }

    public static final void onHeaderClick(final ViewHolder viewHolder, final BatterySaverHeaderItem item, final View view) {
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        // The arrow and line are read from item.expanded2 after toggleExpansion returns, so they
        // follow whatever value that call leaves behind.
        viewHolder.toggleExpansion();
        viewHolder.arrowView.setImageResource(item.expanded2 ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);
        // The line is visible only for a collapsed header that has sub items.
        viewHolder.bottomLine.setVisibility(item.hasSubItems && !item.expanded2 ? View.VISIBLE : View.INVISIBLE);
    }

    public static final void onCheckboxClick(final ViewHolder viewHolder, final BatterySaverHeaderItem item, final View view) {
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        // A fully checked header (state 0) unchecks every child, and state 1 or 2 checks them all.
        // The three-state view is not updated here; it shows the new state when the row is bound
        // again.
        final boolean checked = viewHolder.threeStateView.getState() != 0;
        for (final BatteryAdviceItem adviceItem : item.items) {
            adviceItem.checked = checked;
        }
        // Called once after all children have changed, not once per child.
        item.onToggle.invoke();
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public void setExpanded(final boolean expanded) {
        this.expanded2 = expanded;
    }

    /**
     * View holder of the header.
     */
    public final class ViewHolder extends SelectableClickListener {
        public final TextView titleView;
        public final AppCompatImageView arrowView;
        public final FrameLayout checkboxContainer;
        public final ThreeStateView threeStateView;
        public final View bottomLine;

        /**
         * Creates the view holder.
         *
         * @param view           the view
         * @param listSelectable the list selectable
         */
        public ViewHolder(final View view, final AppListAdapter<?> listSelectable) {
            super(view, listSelectable);
            Preconditions.checkNotNull(BatterySaverHeaderItem.this, StringDecoder.decode(""));
            Preconditions.checkNotNull(view, StringDecoder.decode(""));

            // Each lookup goes through checkNotNullExpressionValue before its cast. The casts
            // require the layout to use exactly these view types for the five ids.
            final View typeTitle = view.findViewById(R.id.type_title);
            Preconditions.checkNotNullExpressionValue(typeTitle, StringDecoder.decode(""));
            titleView = (TextView) typeTitle;
            final View arrowImage = view.findViewById(R.id.arrow_image_view);
            Preconditions.checkNotNullExpressionValue(arrowImage, StringDecoder.decode(""));
            arrowView = (AppCompatImageView) arrowImage;
            final View container = view.findViewById(R.id.checkbox_container);
            Preconditions.checkNotNullExpressionValue(container, StringDecoder.decode(""));
            checkboxContainer = (FrameLayout) container;
            final View stateView = view.findViewById(R.id.three_state_view);
            Preconditions.checkNotNullExpressionValue(stateView, StringDecoder.decode(""));
            threeStateView = (ThreeStateView) stateView;
            final View line = view.findViewById(R.id.bottom_line);
            Preconditions.checkNotNullExpressionValue(line, StringDecoder.decode(""));
            bottomLine = line;
        }
    }
}
