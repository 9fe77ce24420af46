package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.clean.data.FileTypeInfo;

/** A file row of space clean's detail list; state: 0 checked, 1 unchecked (ThreeStateView). */
public abstract class BaseFileItem extends AbstractSectionItem<RecyclerView.ViewHolder> {
    public final Context context;
    public final FileTypeInfo info;
    public int state = 1;

    public BaseFileItem(Context context, FileTypeInfo info) {
        this.context = context;
        this.info = info;
    }

    public abstract int getLayoutId();

    public abstract void setChecked(boolean checked);

    public abstract void setCallback(ItemCheckListener callback);

    @Override
    public int getViewType() {
        return getLayoutId();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AppListAdapter<?> adapter;

        public ViewHolder(View view, AppListAdapter<?> adapter) {
            super(view);
            this.adapter = adapter;
        }
    }
}
