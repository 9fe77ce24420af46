package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.mccmodules.spaceclean.SpaceDetailActivity;
import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;
import java.util.List;

/** A row of space clean: one kind of file, its size; a click opens the files (SpaceDetailActivity). */
public class FileCategoryItem extends AbstractSectionItem<FileCategoryItem.ViewHolder> {
    public final Context context;
    public final String title;
    public final int iconRes;
    public final String description;
    public final ArrayList<FileTypeInfo> files = new ArrayList<>();
    public long totalSize;
    public boolean selected;
    public boolean destroyed;
    /** The detail type of the files (FileTypeInfo.fileCount of the space scan). */
    public int type;

    public FileCategoryItem(Context context, String title, int iconRes, String description) {
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
        this.description = description;
    }

    public final void addFile(FileTypeInfo info) {
        files.add(info);
        totalSize += info.totalSize;
        type = info.fileCount;
    }

    public final void clear() {
        files.clear();
        totalSize = 0L;
    }

    @Override
    public int getViewType() {
        return R.layout.item_space_clean_category;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.iconView.setImageResource(iconRes);
        holder.titleLabel.setText(title);
        holder.descLabel.setText(description);
        holder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));
        holder.itemView.setOnClickListener(view -> {
            if (!files.isEmpty()) {
                context.startActivity(new Intent(context, SpaceDetailActivity.class).putExtra(SpaceDetailActivity.EXTRA_DETAIL_TYPE, type));
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleLabel;
        public final TextView descLabel;
        public final TextView sizeLabel;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_view);
            titleLabel = view.findViewById(R.id.title_label);
            descLabel = view.findViewById(R.id.desc_label);
            sizeLabel = view.findViewById(R.id.size_label);
        }
    }
}
