/*
 * Represents one header row in a list adapter that groups blocked-history rows under a date label.
 * The constructor keeps the label text, creates the group's child list and marks the group
 * expanded. onCreateViewHolder wraps the inflated view in a HeaderViewHolder, which finds the
 * date_label TextView once, and bindViewHolder later writes the stored text into it.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

public final class BlockedHistoryHeaderItem extends AbstractSectionItem implements ExpandableGroup {
    /**
     * Child rows belonging to this header; getChildItems hands out this same list rather than a
     * copy, so whatever a caller adds to it becomes part of the group.
     */
    public final ArrayList<BlockedHistoryItem> items;
    public final String text;
    /**
     * Set to true in the constructor, so a new group starts open until setExpanded(false) is
     * called.
     */
    public boolean expanded;

    public BlockedHistoryHeaderItem(String text) {
        super();
        Preconditions.checkNotNull(text, StringDecoder.decode(""));
        this.text = text;
        items = new ArrayList<BlockedHistoryItem>();
        expanded = true;
    }

    @Override
    public void bindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int postion, List payloads) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
        viewHolder.dateLabel.setText(this.text);
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public List<BlockedHistoryItem> getChildItems() {
        return this.items;
    }

    @Override
    public int getViewType() {
        // The header's layout resource id is returned as its view type number.
        return R.layout.call_assistant_blocked_history_head;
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
    public RecyclerView.ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is identity only, while hashCode gives the same number for every header, so
        // hash-based lookups always reach equals and match only the very same instance.
        return this == obj;
    }

    @Override
    public int hashCode() {
        return BlockedHistoryHeaderItem.class.hashCode();
    }

    public static final class HeaderViewHolder extends SelectableClickListener {
        public final TextView dateLabel;

        public HeaderViewHolder(View view, AppListAdapter<?> adapter) {
            super(view, adapter);
            Preconditions.checkNotNull(view, StringDecoder.decode(""));
            // Resolved once when the holder is built, so each bind only has to set the text.
            View findViewById = view.findViewById(R.id.date_label);
            Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
            this.dateLabel = (TextView) findViewById;
        }
    }
}
