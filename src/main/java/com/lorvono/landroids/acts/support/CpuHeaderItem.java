package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** The head of the CPU cooler list: how many running apps heat the CPU. */
public final class CpuHeaderItem extends AbstractSectionItem<CpuHeaderItem.ViewHolder> {

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView countLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            this.countLabel = itemView.findViewById(R.id.count_label);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.item_cpu_header;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        int count = CpuState.scanItems.size();
        holder.countLabel.setText(holder.itemView.getResources().getQuantityString(R.plurals.cpu_detail_header_count, count, count));
    }
}
