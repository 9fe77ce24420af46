package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateLargeView;

import java.util.List;

/**
 * The "select all" row above a list: state 0 all selected, 1 none, 2 some. A click flips it and
 * hands the new state to onToggle.
 */
public final class SelectAllItem extends AbstractSectionItem<SelectAllItem.ViewHolder> {
    public final Function1<Integer, NoResult> onToggle;
    public int state = 1;

    public SelectAllItem(Function1<Integer, NoResult> onToggle) {
        this.onToggle = onToggle;
    }

    @Override
    public int getViewType() {
        return R.layout.item_select_all;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.stateView.setState(state);
        holder.stateView.setOnClickListener(v -> {
            state = holder.stateView.getState();
            onToggle.invoke(state);
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ThreeStateLargeView stateView;

        public ViewHolder(View view) {
            super(view);
            stateView = view.findViewById(R.id.check_state_view);
        }
    }
}
