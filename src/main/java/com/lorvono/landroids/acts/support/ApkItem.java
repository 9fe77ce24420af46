package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.io.File;
import java.util.List;

/** An APK file of the APK manager: its path, size and time; icon, package and version are read from the archive in the background. */
public final class ApkItem extends AbstractSectionItem<ApkItem.ApkViewHolder> {

    /** Told on the main thread once the archive's info has been read. */
    public interface Callback {
        void onLoaded(ApkItem item);
    }

    public final Context context;
    public final String path;
    public final long size;
    public final long time;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String packageName;
    public Drawable icon;
    public String versionText;
    public boolean loaded;
    public boolean loading;
    public boolean detached;
    public boolean selected;
    public boolean showDivider;
    public OnFinishedListener changeListener;

    public ApkItem(Context context, String path, long size, long time) {
        this.context = context;
        this.path = path;
        this.size = size;
        this.time = time;
    }

    public static final void notifyLoaded(ApkItem item, Callback callback) {
        item.loaded = true;
        item.loading = false;
        if (!item.detached) {
            callback.onLoaded(item);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.app_manager_apk_info_item;
    }

    @Override
    public ApkViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ApkViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ApkViewHolder holder, int position, List payloads) {
        holder.item = this;
        holder.titleLabel.setText(new File(path).getName());
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(size, true));
        holder.show(this);
        holder.threeStateView.setState(selected ? 0 : 1);
        holder.dividerView.setVisibility(showDivider ? View.GONE : View.VISIBLE);
        holder.checkboxContainer.setOnClickListener(v -> {
            selected = !selected;
            holder.threeStateView.setState(selected ? 0 : 1);
            if (changeListener != null) {
                changeListener.onFinished();
            }
        });
        if (!loaded && !loading) {
            loading = true;
            BackgroundExecutor.execute(new ApkInfoLoader(this, holder)::invoke);
        }
    }

    public static final class ApkViewHolder extends BaseClickHolder implements Callback {
        public final AppCompatImageView iconView;
        public final TextView titleLabel;
        public final TextView versionLabel;
        public final TextView sizeLabel;
        public final ThreeStateView threeStateView;
        public final ViewGroup checkboxContainer;
        public final View dividerView;
        public ApkItem item;

        public ApkViewHolder(View itemView, AppListAdapter<?> adapter) {
            super(itemView, adapter, false);
            iconView = itemView.findViewById(R.id.icon_image_view);
            titleLabel = itemView.findViewById(R.id.title_label);
            versionLabel = itemView.findViewById(R.id.subtitle_label);
            sizeLabel = itemView.findViewById(R.id.size_label);
            threeStateView = itemView.findViewById(R.id.three_state_view);
            checkboxContainer = itemView.findViewById(R.id.checkbox_container);
            dividerView = itemView.findViewById(R.id.divider_view);
        }

        public void show(ApkItem apk) {
            iconView.setImageDrawable(apk.icon);
            versionLabel.setText(apk.versionText == null ? "" : apk.versionText);
        }

        @Override
        public void onLoaded(ApkItem loadedItem) {
            // the holder may show another item by now
            if (item == loadedItem) {
                show(loadedItem);
            }
        }
    }
}
