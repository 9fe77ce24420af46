package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;

import java.io.File;
import java.util.List;

/** A file of the recycle bin grid: its picture and a check mark; a click selects it and tells onSelect. */
public final class RecycleBinItem extends SizedItem<RecycleBinItem.ViewHolder, RecycleBinKey> {
    public final Context context;
    public final RecycleBinKey key;
    public final ResultProvider<NoResult> onSelect;

    public RecycleBinItem(Context context, RecycleBinKey key, ResultProvider<NoResult> onSelect) {
        this.context = context;
        this.key = key;
        this.onSelect = onSelect;
        this.size = key.getLength();
    }

    @Override
    public int getViewType() {
        return R.layout.item_recycle_bin;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        Glide.with(context).load(new File(key.getName())).into(holder.imageView);
        holder.checkView.setChecked(selected);
        holder.itemView.setOnClickListener(v -> {
            selected = !selected;
            holder.checkView.setChecked(selected);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            onSelect.invoke();
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final CheckBoxLargeView checkView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            checkView = view.findViewById(R.id.check_view);
        }
    }
}
