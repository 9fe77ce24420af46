package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

/** A row of the "add to boost ignore list" screen: an installed app the user can tick. */
public final class IgnoreCandidateItem extends AbstractSectionItem<IgnoreCandidateItem.ViewHolder> {
    public final Context context;
    public final String path;
    public boolean selected;
    public boolean destroyed;

    public IgnoreCandidateItem(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /** Shows the app's icon and name (read from the package manager); a package that is gone shows its name. */
    static void bindApp(Context context, String packageName, ImageView iconView, TextView titleView) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            titleView.setText(pm.getApplicationLabel(info));
            iconView.setImageDrawable(pm.getApplicationIcon(info));
        } catch (PackageManager.NameNotFoundException e) {
            titleView.setText(packageName);
            iconView.setImageDrawable(null);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.item_boost_ignore_candidate;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        if (destroyed) {
            return;
        }
        bindApp(context, path, holder.iconView, holder.titleView);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selected);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> selected = checked);
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IgnoreCandidateItem && ((IgnoreCandidateItem) obj).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    public static final class ViewHolder extends BaseClickHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final CheckBox checkBox;

        public ViewHolder(View view, AppListAdapter adapter) {
            super(view, adapter, false);
            iconView = view.findViewById(R.id.icon_image_view);
            titleView = view.findViewById(R.id.title_label);
            checkBox = view.findViewById(R.id.check_box);
        }
    }
}
