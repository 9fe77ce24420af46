package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;

import java.util.List;

/** A running app found by the CPU scan: a row with its icon, name and a check box that picks it for cooling. */
public final class ScanItem extends AbstractSectionItem<ScanItem.ViewHolder> {
    public final String packageName;
    public final PageRecord pageRecord;

    public ScanItem(String packageName, PageRecord pageRecord) {
        this.packageName = packageName;
        this.pageRecord = pageRecord;
    }

    public static final class ViewHolder extends BaseClickHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final CheckBoxLargeView checkbox;

        public ViewHolder(View itemView, AppListAdapter<?> adapter) {
            super(itemView, adapter, false);
            this.iconView = itemView.findViewById(R.id.icon_image_view);
            this.nameView = itemView.findViewById(R.id.app_name_label);
            this.checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.item_cpu_scan_app;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.iconView.setImageDrawable(InstalledPackages.INSTANCE.getAppIcon(packageName));
        String appName = InstalledPackages.INSTANCE.getAppLabel(packageName);
        holder.nameView.setText(appName == null ? packageName : appName);
        holder.checkbox.setChecked(CpuState.selectedPackages.contains(packageName));
        holder.checkbox.setOnClickListener(v -> CpuState.setSelected(packageName, holder.checkbox.checked));
    }
}
