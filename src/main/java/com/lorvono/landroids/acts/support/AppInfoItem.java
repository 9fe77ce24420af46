/*
 * Represents one installed app as a checkable row in a RecyclerView list driven by AppListAdapter.
 * The nested holder keeps the row's icon, title, subtitle, three-state check view and tappable
 * container. onBindViewHolder fills them from the item's fields and, while no icon is held, passes
 * the item and holder to an AppInfoLoadTask on BackgroundExecutor. Tapping the container flips the
 * checked flag, redraws the check state and calls the optional OnFinishedListener, so the item's
 * fields are mutable state shared by binding, the loader and the click path.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.List;

public final class AppInfoItem extends AbstractSectionItem {

    /**
     * Holder for rows inflated from the layout that getViewType returns; each of the five views is
     * found by id and checked for null before being cast and kept for reuse across binds.
     */
    public static final class AppInfoViewHolder extends BaseClickHolder {
        public final AppCompatImageView iconView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final ThreeStateView checkStateView;
        public final ViewGroup checkboxContainer;

        public AppInfoViewHolder(
                final View itemView,
                final AppListAdapter<?> adapter) {
            super(itemView, adapter, false);
            Preconditions.checkNotNull(itemView, StringDecoder.decode(""));

            View iconImage = itemView.findViewById(R.id.icon_image_view);
            Preconditions.checkNotNullExpressionValue(iconImage, StringDecoder.decode(""));
            this.iconView = (AppCompatImageView)iconImage;

            View titleLabel = itemView.findViewById(R.id.title_label);
            Preconditions.checkNotNullExpressionValue(titleLabel, StringDecoder.decode(""));
            this.titleView = (TextView)titleLabel;

            View subtitleLabel = itemView.findViewById(R.id.subtitle_label);
            Preconditions.checkNotNullExpressionValue(subtitleLabel, StringDecoder.decode(""));
            this.subtitleView = (TextView)subtitleLabel;

            View threeStateView = itemView.findViewById(R.id.three_state_view);
            Preconditions.checkNotNullExpressionValue(threeStateView, StringDecoder.decode(""));
            this.checkStateView = (ThreeStateView)threeStateView;

            View containerView = itemView.findViewById(R.id.checkbox_container);
            Preconditions.checkNotNullExpressionValue(containerView, StringDecoder.decode(""));
            this.checkboxContainer = (ViewGroup)containerView;
        }
    }

    public final Context context;
    public final String packageName;
    public String title;
    public long appSize;
    /**
     * Created with the no-argument Handler constructor, which binds to the calling thread's
     * Looper, so items must be built on a thread that has one.
     */
    public final Handler handler;
    public OnFinishedListener listener;
    public Drawable icon;
    public boolean iconLoaded;
    /**
     * True when the app is selected; shown as state 0 of the ThreeStateView, and as state 1
     * otherwise.
     */
    public boolean checked;

    /**
     * Writes the item's icon and title into a holder only when iconLoaded is false and the adapter
     * still maps the holder's current position to this same item instance.
     */
    public static final void bindIconAndTitle(AppInfoItem item, AppInfoViewHolder holder) {
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        Preconditions.checkNotNull(holder, StringDecoder.decode(""));
        // The row may show another app by now: it was reused while the icon loaded
        if ( ! item.iconLoaded && holder.adapter.getItem(holder.getBindingAdapterPosition()) == item ) {
            holder.iconView.setImageDrawable(item.icon);
            holder.titleView.setText(item.title);
        }
    }

    /**
     * Inverts checked before touching the view, e.g. an unchecked item becomes checked and the
     * view moves to state 0; the listener, which may be null, is told afterwards.
     */
    public static final void onCheckClicked(AppInfoItem item, AppInfoViewHolder holder, View view) {
        OnFinishedListener onFinishedListener;
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        Preconditions.checkNotNull(holder, StringDecoder.decode(""));
        boolean nowChecked = ! item.checked;
        item.checked = nowChecked;
        holder.checkStateView.setState(nowChecked ? 0 : 1);
        onFinishedListener = item.listener;
        if (onFinishedListener != null) {
            onFinishedListener.onFinished();
        }
    }

    public AppInfoItem(Context context, String packageName, String title, long appSize) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
        Preconditions.checkNotNull(title, StringDecoder.decode(""));
        this.context = context;
        this.packageName = packageName;
        this.title = title;
        this.appSize = appSize;
        this.handler = new Handler();
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two items for the same package are still distinct rows.
        return obj == this;
    }

    @Override
    public int hashCode() {
        // Folds context, packageName, title, appSize, listener, icon, checked and handler with
        // multiplier 31, null references counting as 0; iconLoaded is left out, and the result
        // shifts when any of the mutable fields changes.
        int result = this.context.hashCode() * 31;
        result = HashCodes.combine(this.packageName, result, 31);
        result = HashCodes.combine(this.title, result, 31);
        result = (Long.hashCode(this.appSize) + result) * 31;
        OnFinishedListener currentListener = this.listener;
        result = (result + (currentListener == null ? 0 : currentListener.hashCode())) * 31;
        Drawable currentIcon = this.icon;
        result = (result + (currentIcon == null ? 0 : currentIcon.hashCode())) * 31;
        result = (Boolean.hashCode(this.checked) + result) * 31;
        return this.handler.hashCode() + result;
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the adapter view type, so onCreateViewHolder receives
        // a view inflated from this layout.
        return R.layout.app_manager_app_info_item;
    }

    @Override
    public void onBindViewHolder(
            AppListAdapter adapter,
            RecyclerView.ViewHolder holder,
            int position,
            List payloads) {
        final AppInfoViewHolder viewHolder = (AppInfoViewHolder)holder;
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
        Preconditions.checkNotNull(payloads, StringDecoder.decode(""));
        viewHolder.titleView.setText(title);
        // Sizes of zero or below leave the subtitle empty; it is cleared explicitly because a
        // reused holder would otherwise keep the previous row's text.
        if (appSize > 0) {
            TextView textView = viewHolder.subtitleView;
            FileSizeFormatter fileSizeFormatter = FileSizeFormatter.INSTANCE;
            textView.setText(fileSizeFormatter.format(appSize, true));
        } else {
            viewHolder.subtitleView.setText("");
        }
        // With no icon yet, a load task is queued with this item and holder; the null icon is
        // still set below so a reused row drops the earlier app's image.
        if (icon == null) {
            BackgroundExecutor.execute(new AppInfoLoadTask(this, viewHolder)::invoke);
        }
        viewHolder.iconView.setImageDrawable(icon);
        viewHolder.checkStateView.setState(checked ? 0 : 1);
        // Reattached on every bind because the holder may be reused for another item; the lambda
        // captures this item and the holder it was bound to.
        viewHolder.checkboxContainer.setOnClickListener(v -> AppInfoItem.onCheckClicked(this, viewHolder, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, AppListAdapter adapter) {
        Preconditions.checkNotNull(itemView, StringDecoder.decode(""));
        return new AppInfoViewHolder(itemView, adapter);
    }
}
