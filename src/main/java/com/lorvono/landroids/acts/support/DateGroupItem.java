package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

/** A date group of space clean's detail list (this week, this month, ...) with its files shown under it. */
public final class DateGroupItem extends AbstractSectionItem<DateGroupItem.ViewHolder> implements ItemCheckListener {
    public final Context context;
    public final String title;
    public final ArrayList<BaseFileItem> children = new ArrayList<>();
    public ItemCheckListener listener;
    /** Whether the group's header is shown (false once its files are all deleted). */
    public boolean visible = true;
    /** Size of the group's files. */
    public long selectedSize;
    /** 0 every file checked, 1 none, 2 some (ThreeStateView). */
    public int state = 1;

    public DateGroupItem(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public final void addChild(BaseFileItem item) {
        children.add(item);
        selectedSize += item.info.totalSize;
        item.setCallback(this);
    }

    public final void refreshState() {
        int checked = 0;
        for (BaseFileItem child : children) {
            if (child.state == 0) {
                checked++;
            }
        }
        state = checked == 0 ? 1 : (checked == children.size() ? 0 : 2);
    }

    public final int getCheckedCount() {
        refreshState();
        return state;
    }

    public final void setChecked(boolean checked) {
        for (BaseFileItem child : children) {
            child.setChecked(checked);
        }
        refreshState();
    }

    @Override
    public void onItemCheckChanged() {
        refreshState();
        if (listener != null) {
            listener.onItemCheckChanged();
        }
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public List getChildItems() {
        return children;
    }

    @Override
    public int getViewType() {
        return R.layout.item_space_detail_date_group;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        refreshState();
        holder.titleLabel.setText(title);
        holder.threeStateView.setState(state);
        holder.itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.checkboxContainer.setOnClickListener(view -> {
            setChecked(state != 0);
            if (listener != null) {
                listener.onItemCheckChanged();
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleLabel;
        public final ThreeStateView threeStateView;
        public final View checkboxContainer;
        public final View bottomLine;

        public ViewHolder(View view) {
            super(view);
            titleLabel = view.findViewById(R.id.title_label);
            threeStateView = view.findViewById(R.id.three_state_view);
            checkboxContainer = view.findViewById(R.id.checkbox_container);
            bottomLine = view.findViewById(R.id.bottomLine);
        }
    }
}
