package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** A kind of junk of one app (the rule's name) with its files: a row under the app that is checked as a whole. */
public final class JunkFolderItem extends AbstractSectionItem<RecyclerView.ViewHolder> {
    public final Context context;
    public final String path;
    /** 0 = checked, 1 = unchecked (as ThreeStateView shows it). */
    public int checkState = 1;
    public final List<JunkFileItem> files = new ArrayList<>();
    public JunkAppItem app;

    public JunkFolderItem(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public final void addFile(JunkFileItem file) {
        files.add(file);
    }

    public final long getSize() {
        long size = 0;
        for (JunkFileItem file : files) {
            size += file.junkInfo.fileSize;
        }
        return size;
    }

    @Override
    public int getViewType() {
        return R.layout.item_junk_folder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new JunkAppItem.RowHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        JunkAppItem.RowHolder row = (JunkAppItem.RowHolder) holder;
        row.titleLabel.setText(path);
        row.sizeLabel.setText(SizeFormatter.INSTANCE.format(getSize(), true));
        row.checkView.setState(checkState);
        row.checkView.setOnClickListener(v -> {
            if (app == null || app.group == null || !app.group.clickable) {
                return;
            }
            checkState = checkState == 0 ? 1 : 0;
            app.group.onCheckChanged();
        });
    }
}
