package com.lorvono.landroids.acts.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** The list of checks the Wi-Fi scan passed, one row each. */
public final class ActionSection extends AbstractSectionItem<RecyclerView.ViewHolder> {
    public final List<ActionItem> items = new ArrayList<>();

    @Override
    public int getViewType() {
        return R.layout.item_wifi_security_action_section;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AppListAdapter adapter) {
        return new BaseClickHolder(view, adapter) {
        };
    }

    @Override
    public void bindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewGroup rows = holder.itemView.findViewById(R.id.item_container);
        rows.removeAllViews();
        for (ActionItem item : items) {
            View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.item_wifi_security_action, rows, false);
            ((TextView) row.findViewById(R.id.action_label)).setText(item.text);
            rows.addView(row);
        }
    }
}
