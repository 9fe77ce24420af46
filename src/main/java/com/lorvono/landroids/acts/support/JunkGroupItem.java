package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of junk (system cache, app junk, residual files, ad junk) with its apps, shown under it while expanded.
 * state: 1 while its scan runs (a spinner), 2 once its scan is done, 0 when the results are shown (a check box).
 */
public final class JunkGroupItem extends AbstractSectionItem<RecyclerView.ViewHolder> {
    public final Context context;
    public final String title;
    public final int iconRes;
    public int state;
    public boolean clickable = true;
    public ItemCheckListener selectionListener;
    public final List<JunkAppItem> children = new ArrayList<>();
    /** Check state shown for the group: 0 all checked, 1 none, 2 a part. */
    public int checkState = 1;

    public JunkGroupItem(Context context, String title, int iconRes) {
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
    }

    public final void addChild(JunkAppItem child) {
        child.group = this;
        children.add(child);
    }

    public final long getSize() {
        long size = 0;
        for (JunkAppItem child : children) {
            size += child.getSize();
        }
        return size;
    }

    public final long getSelectedSize() {
        long size = 0;
        for (JunkAppItem child : children) {
            size += child.getSelectedSize();
        }
        return size;
    }

    /** Works out the group's check state from its apps. */
    public final void refreshState() {
        int checked = 0;
        int unchecked = 0;
        for (JunkAppItem child : children) {
            int childState = child.getCheckState();
            if (childState == 0) checked++;
            else if (childState == 1) unchecked++;
        }
        checkState = children.isEmpty() || unchecked == children.size() ? 1 : checked == children.size() ? 0 : 2;
    }

    /** A check box under the group changed: refresh and tell the screen. */
    public final void onCheckChanged() {
        refreshState();
        if (selectionListener != null) {
            selectionListener.onItemCheckChanged();
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List getChildItems() {
        return children;
    }

    @Override
    public int getViewType() {
        return R.layout.item_junk_group;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        GroupHolder row = (GroupHolder) holder;
        row.iconView.setImageResource(iconRes);
        row.titleLabel.setText(title);
        row.sizeLabel.setText(SizeFormatter.INSTANCE.format(state == 0 ? getSize() : 0, true));
        row.progressBar.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        row.checkView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        row.checkView.setState(checkState);
        row.checkView.setOnClickListener(v -> {
            if (!clickable) {
                return;
            }
            int target = checkState == 0 ? 1 : 0;
            for (JunkAppItem child : children) {
                child.setCheckState(target);
            }
            onCheckChanged();
        });
        row.itemView.setOnClickListener(v -> {
            int at = row.getBindingAdapterPosition();
            if (clickable && state == 0 && !children.isEmpty() && at != RecyclerView.NO_POSITION) {
                adapter.toggleExpansion(at);
            }
        });
    }

    public static final class GroupHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView iconView;
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ProgressBar progressBar;
        public final ThreeStateView checkView;

        public GroupHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_view);
            titleLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
            progressBar = view.findViewById(R.id.progress_bar);
            checkView = view.findViewById(R.id.three_state_view);
        }
    }
}
