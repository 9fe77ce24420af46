/*
 * Represents one app in a battery-saver advice list, in one of two row styles chosen by type: 0
 * for an app to close and 1 for a running app. getViewType maps the type to a layout, the shared
 * holder looks up the views of both styles, and onBindViewHolder fills only the set matching the
 * type with the app's icon, label and checked state. A tap on either checkbox goes through the
 * single clickListener built in the constructor, which flips checked and runs the onClickAction
 * callback.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;

import java.util.List;

public final class BatteryAdviceItem extends AbstractSectionItem {

    /**
     * Looks up both sets of views whatever the layout; ids absent from the inflated layout leave
     * their field null, which is why bind null-checks the icons and asserts the title and checkbox
     * of the set in use.
     */
    public static final class BatteryAdviceViewHolder extends BaseClickHolder {

        // 关闭 app 项目
        public final ImageView closeIconView;
        public final TextView closeTitleView;
        public final CheckBoxLargeView closeCheckbox;

        // 正在运行 app 项目
        public final TextView runningTitleView;
        public final AppCompatImageView runningIconView;
        public final CheckBoxLargeView runningCheckbox;

        public BatteryAdviceViewHolder(
                final View itemView,
                final AppListAdapter<?> adapter) {
            super(itemView, adapter, false);
            Preconditions.checkNotNull(itemView, StringDecoder.decode(""));
            this.closeIconView = (ImageView) itemView.findViewById(R.id.advice_close_icon_image_view);
            this.closeTitleView = (TextView) itemView.findViewById(R.id.advice_close_app_name_title);
            this.closeCheckbox = (CheckBoxLargeView) itemView.findViewById(R.id.advice_close_checkbox);

            this.runningTitleView = (TextView) itemView.findViewById(R.id.advice_running_app_name_title);
            this.runningIconView = (AppCompatImageView) itemView.findViewById(R.id.advice_running_icon_image_view);
            this.runningCheckbox = (CheckBoxLargeView) itemView.findViewById(R.id.advice_running_checkbox);
        }
    }

    public final int type; /* 类型区分, 关闭 app = 0; 正在运行 = 1 */
    public final Context context;
    public final String packageName;
    public final ResultProvider<NoResult> onClickAction;
    public boolean checked;
    /**
     * One listener per item, reused on every bind of either checkbox.
     */
    public final View.OnClickListener clickListener;

    /**
     * Flips checked before running onClickAction, so the callback can read the new value; the
     * checkbox view itself is only refreshed on the next bind.
     */
    public static final void onCheckboxClick(BatteryAdviceItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        item.checked = !item.checked;
        item.onClickAction.invoke();
    }

    public BatteryAdviceItem(int type, Context context, String packageName, boolean checked, ResultProvider<NoResult> onClickAction) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
        Preconditions.checkNotNull(onClickAction, StringDecoder.decode(""));
        this.type = type;
        this.context = context;
        this.packageName = packageName;
        this.onClickAction = onClickAction;
        this.checked = checked;
        this.clickListener = v -> BatteryAdviceItem.onCheckboxClick(BatteryAdviceItem.this, v);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        // Uses only context and packageName, so the hash stays stable as checked changes; equality
        // remains by identity.
        return ((this.context.hashCode() * 31) + this.packageName.hashCode());
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * 显示的布局不同, 需要分类
     */
    @Override
    public int getViewType() {
        // Type 0 selects the close-app layout; any other value, not only 1, selects the
        // running-app layout.
        return type == 0 ? R.layout.item_battery_saver_advice_close_app : R.layout.item_battery_saver_advice_running_app;
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        BatteryAdviceViewHolder viewHolder = (BatteryAdviceViewHolder) holder;
        Preconditions.checkNotNull(adapter, StringDecoder.decode(""));
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
        // Two independent checks: a type other than 0 or 1 gets the running-app layout but binds
        // nothing.
        if (type == 0) {
            if (viewHolder.closeIconView != null) {
                viewHolder.closeIconView.setImageDrawable(InstalledPackages.INSTANCE.getAppIcon(packageName));
            }
            TextView closeTitleView = viewHolder.closeTitleView;
            Preconditions.checkNotNull(closeTitleView);
            // Falls back to the package name when no label is returned.
            String appName = InstalledPackages.INSTANCE.getAppLabel(this.packageName);
            if (appName == null) {
                appName = this.packageName;
            }
            closeTitleView.setText(appName);
            CheckBoxLargeView closeCheckbox = viewHolder.closeCheckbox;
            Preconditions.checkNotNull(closeCheckbox);
            // Pushed on every bind since the view may belong to a reused row.
            closeCheckbox.setChecked(this.checked);
            viewHolder.closeCheckbox.setOnClickListener(this.clickListener);
        }
        if (type == 1) {
            if (viewHolder.runningIconView != null) {
                viewHolder.runningIconView.setImageDrawable(InstalledPackages.INSTANCE.getAppIcon(packageName));
            }
            TextView runningTitleView = viewHolder.runningTitleView;
            Preconditions.checkNotNull(runningTitleView);
            String appName = InstalledPackages.INSTANCE.getAppLabel(this.packageName);
            if (appName == null) {
                appName = this.packageName;
            }
            runningTitleView.setText(appName);
            CheckBoxLargeView runningCheckbox = viewHolder.runningCheckbox;
            Preconditions.checkNotNull(runningCheckbox);
            runningCheckbox.setChecked(this.checked);
            viewHolder.runningCheckbox.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, AppListAdapter adapter) {
        Preconditions.checkNotNull(itemView, StringDecoder.decode(""));
        return new BatteryAdviceViewHolder(itemView, adapter);
    }
}
