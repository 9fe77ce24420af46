package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A file of the download cleaner's lists; checking it tells the callback. */
public final class CleanItem extends SizedItem<CleanItem.ViewHolder, FileEntry> {
    public final FileEntry file;
    public final Function1<CleanItem, NoResult> callback;

    public CleanItem(FileEntry file, Function1<CleanItem, NoResult> callback) {
        this.file = file;
        this.callback = callback;
        this.size = file.size;
    }

    @Override
    public int getViewType() {
        return R.layout.item_download_cleaner_file;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.nameLabel.setText(file.name);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(file.size, true));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selected);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            selected = checked;
            callback.invoke(this);
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameLabel;
        public final TextView sizeLabel;
        public final CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            nameLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
            checkBox = view.findViewById(R.id.check_box);
        }
    }
}
