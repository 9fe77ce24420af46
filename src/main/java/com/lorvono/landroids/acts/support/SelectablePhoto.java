package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;

import java.util.List;

/** A photo of the image preview grid: ticking it tells onSelect, a tap on the picture tells onClick. */
public final class SelectablePhoto<T extends ItemInfo> extends SizedItem<SelectablePhoto.ViewHolder, T> {
    public final T photo;
    public final ResultProvider<NoResult> onSelect;
    public final Function1<ItemInfo, NoResult> onClick;

    public SelectablePhoto(T photo, ResultProvider<NoResult> onSelect, Function1<ItemInfo, NoResult> onClick) {
        this.photo = photo;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.size = photo.getLength();
    }

    @Override
    public int getViewType() {
        return R.layout.item_selectable_photo;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        Glide.with(holder.itemView.getContext()).load(photo.getName()).into(holder.imageView);
        holder.checkView.setChecked(selected);
        holder.checkView.setOnClickListener(v -> {
            selected = !selected;
            holder.checkView.setChecked(selected);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            onSelect.invoke();
        });
        holder.imageView.setOnClickListener(v -> onClick.invoke(photo));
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
