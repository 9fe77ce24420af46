package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** A group of similar photos on the duplicate photos screen; its photos are always shown below it. */
public final class DuplicateGroup extends AbstractSectionItem<DuplicateGroup.ViewHolder> implements ExpandableGroup<DuplicateGroup.ViewHolder, DuplicateItem> {
    public final ArrayList<DuplicateItem> items = new ArrayList<>();

    @Override
    public int getViewType() {
        return R.layout.item_duplicate_group;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.titleView.setText(holder.itemView.getContext().getString(R.string.duplicate_group_title, items.size()));
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public void setExpanded(boolean expanded) {
    }

    @Override
    public int getChildCount() {
        return items.size();
    }

    @Override
    public List<DuplicateItem> getChildItems() {
        return items;
    }

    public static final class ViewHolder extends SelectableClickListener {
        public final TextView titleView;

        public ViewHolder(View view, AppListAdapter<?> adapter) {
            super(view, adapter);
            titleView = view.findViewById(R.id.title_label);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
