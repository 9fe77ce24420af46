/*
 * Serves as a section header for a grouped list of APK entries in a RecyclerView. It owns the
 * ApkItem children and keeps a running total of their sizes, and its row shows a title, the
 * formatted total size, a three-state checkbox and an expand arrow. addItem and removeItem keep
 * totalSize in step with the list, and both call refreshLastItem so that only the final child
 * shows a divider. A tap on the header checkbox and a selection change reported by any child added
 * through addItem both reach changeListener, and computeCheckState turns the children's selected
 * flags into the code that ThreeStateView displays.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

public final class ApkInfoHeadItem extends AbstractSectionItem implements ExpandableGroup {

    public final Context context;
    public final String title;
    public final List<ApkItem> items;
    /**
     * Read each time it is needed rather than captured, so a listener set after children were
     * added still receives their changes; it may stay null, and then both notification paths skip
     * the call.
     */
    public OnFinishedListener changeListener;

    /**
     * When true, onBindViewHolder sets the top spacer to GONE, so it takes no layout space at all
     * instead of only being invisible.
     */
    public boolean headerHidden;
    /**
     * Updated in steps by addItem and removeItem rather than recomputed from items, so it stays
     * correct only if children are added and removed through those two methods.
     */
    public long totalSize;

    public ApkInfoHeadItem(Context context, String title) {
        this.context = context;
        this.title = title;
        items = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by identity, so two headers with the same title and the same items still
        // count as different entries.
        return this == o;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with the usual multiply-by-31 scheme; context and title must be
        // non-null because hashCode is called on them directly.
        int result = context.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + items.hashCode();
        result = 31 * result + Long.hashCode(totalSize);
        result = 31 * result + (changeListener != null ? changeListener.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public List<ApkItem> getChildItems() {
        return items;
    }

    public final void removeItem(ApkItem item) {
        // totalSize drops only when the item was really in the list, so removing an absent item
        // leaves the total unchanged, while the divider refresh runs either way.
        if (items.remove(item)) {
            totalSize -= item.size;
        }
        refreshLastItem();
    }

    @Override
    public int getViewType() {
        return R.layout.app_manager_apk_info_head;
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ApkInfoViewHolder viewHolder = (ApkInfoViewHolder) holder;

        if (headerHidden) {
            viewHolder.topSpaceView.setVisibility(View.GONE);
        } else {
            viewHolder.topSpaceView.setVisibility(View.VISIBLE);
        }

        viewHolder.titleLabel.setText(title);

        viewHolder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        viewHolder.threeStateView.setState(computeCheckState());

        viewHolder.checkboxContainer.setOnClickListener((View v) -> {
            // An empty group has nothing to toggle, so the tap is ignored and the listener is not
            // called.
            if (items.isEmpty()) {
                return;
            }

            // State 0 means all items are checked, so a tap unchecks them all
            boolean checkThis = viewHolder.threeStateView.getState() != 0;
            // Any state other than 0 (none or some checked) makes checkThis true, so a partly
            // checked group becomes fully checked on the first tap. This handler never calls
            // setState, so the box shows the new state only after the row is bound again.
            for (ApkItem item : items) {
                item.selected = checkThis;
            }
            if (changeListener != null) {
                changeListener.onFinished();
            }
        });

        viewHolder.arrowImage.setImageResource(expanded ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);
        // The arrow is set again from expanded right after toggleExpansion, so the icon changes
        // without waiting for a rebind.
        viewHolder.itemView.setOnClickListener((View v) -> {
            viewHolder.toggleExpansion();

            viewHolder.arrowImage.setImageResource(expanded ? R.drawable.svg_arrow_up : R.drawable.svg_arrow_down);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ApkInfoViewHolder(view, adapter);
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void addItem(ApkItem item) {
        // No duplicate check: adding the same ApkItem twice stores it twice and counts its size
        // twice in totalSize.
        items.add(item);
        totalSize += item.size;
        refreshLastItem();
        // Each added child gets its own forwarding listener, which replaces any listener the item
        // already had.
        item.changeListener = new OnFinishedListener() {

            @Override
            public void onFinished() {
                if (changeListener != null) {
                    changeListener.onFinished();
                }
            }

        };
    }

    // 0: all checked, 1: none checked, 2: some checked
    public final int computeCheckState() {
        // Counts the selected children. For example, 3 of 5 selected gives 2 and 5 of 5 gives 0.
        // An empty list gives 1 because the zero-count test runs before the comparison with size.
        int checkCount = 0;
        for (ApkItem item : items) {
            if (item.selected) {
                checkCount++;
            }
        }

        if (checkCount == 0) {
            return 1;
        }
        if (checkCount == items.size()) {
            return 0;
        }
        return 2;
    }

    /**
     * Clears showDivider on every child and then sets it on the last one only, so after each add
     * or remove exactly one child shows a divider, or none when the list is empty.
     */
    public final void refreshLastItem() {
        ApkItem lastItem = null;
        for (ApkItem item : items) {
            item.showDivider = false;
            lastItem = item;
        }
        if (lastItem != null) {
            lastItem.showDivider = true;
        }
    }

    /**
     * Looks up the six header views by id once when the holder is created, so each bind can set
     * them without searching the view tree again.
     */
    public final class ApkInfoViewHolder extends SelectableClickListener {

        public final View topSpaceView;
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final AppCompatImageView arrowImage;
        public final ThreeStateView threeStateView;
        public final ViewGroup checkboxContainer;

        public ApkInfoViewHolder(View itemView, AppListAdapter<?> adapter) {
            super(itemView, adapter);

            this.topSpaceView = itemView.findViewById(R.id.top_space_view);
            this.titleLabel = itemView.findViewById(R.id.title_label);
            this.sizeLabel = itemView.findViewById(R.id.size_label);
            this.arrowImage = itemView.findViewById(R.id.arrow_image_view);
            this.threeStateView = itemView.findViewById(R.id.three_state_view);
            this.checkboxContainer = itemView.findViewById(R.id.checkbox_container);
        }
    }
}
