package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.oh.app.R;

import java.util.List;

/** A row of the phone-boost ignore list: the app's icon and name, and a button that takes it off the list. */
public final class IgnoredAppItem extends AbstractSectionItem<IgnoredAppItem.ViewHolder> {
    public final Context context;
    public final String path;
    public final Progress2Callback<IgnoredAppItem, String, NoResult> onRemove;

    public IgnoredAppItem(Context context, String path, Progress2Callback<IgnoredAppItem, String, NoResult> onRemove) {
        this.context = context;
        this.path = path;
        this.onRemove = onRemove;
    }

    @Override
    public int getViewType() {
        return R.layout.item_boost_ignore_app;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        IgnoreCandidateItem.bindApp(context, path, holder.iconView, holder.titleView);
        holder.removeButton.setOnClickListener(v -> onRemove.invoke(this, path));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IgnoredAppItem && ((IgnoredAppItem) obj).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    public static final class ViewHolder extends BaseClickHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final View removeButton;

        public ViewHolder(View view, AppListAdapter adapter) {
            super(view, adapter, false);
            iconView = view.findViewById(R.id.icon_image_view);
            titleView = view.findViewById(R.id.title_label);
            removeButton = view.findViewById(R.id.remove_button);
        }
    }
}
