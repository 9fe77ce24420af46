package com.lorvono.landroids.acts.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** The properties of the current Wi-Fi network, one label/value row each. */
public final class DetailSection extends AbstractSectionItem<RecyclerView.ViewHolder> {
    public final List<DetailItem> items = new ArrayList<>();

    @Override
    public int getViewType() {
        return R.layout.item_wifi_security_detail_section;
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
        for (DetailItem item : items) {
            View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.item_wifi_security_detail, rows, false);
            ((TextView) row.findViewById(R.id.detail_label)).setText(item.label);
            ((TextView) row.findViewById(R.id.detail_value_label)).setText(item.value);
            rows.addView(row);
        }
    }
}
