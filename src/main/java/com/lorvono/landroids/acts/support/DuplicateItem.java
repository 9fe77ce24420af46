package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;

import java.util.List;

/**
 * A photo of a duplicate group: selected photos are in TransferManager.queue (to be deleted); keep marks the one
 * kept. Ticking it changes the choice; a tap on the picture opens it large.
 */
public final class DuplicateItem extends AbstractSectionItem<DuplicateItem.ViewHolder> {
    public final Photo photo;
    public boolean selected;
    public boolean keep;

    public DuplicateItem(Photo photo) {
        this.photo = photo;
    }

    @Override
    public int getViewType() {
        return R.layout.item_duplicate_photo;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        Glide.with(holder.itemView.getContext()).load(photo.path).into(holder.imageView);
        holder.checkView.setChecked(selected);
        holder.keepView.setVisibility(keep ? View.VISIBLE : View.GONE);
        holder.checkView.setOnClickListener(v -> toggle());
        holder.imageView.setOnClickListener(v -> {
            if (TransferManager.listener != null) {
                TransferManager.listener.onStatusChanged(TransferManager.photos.indexOf(photo));
            }
        });
    }

    public final void toggle() {
        selected = !selected;
        keep = false;
        if (selected) {
            TransferManager.queue.add(photo);
        } else {
            TransferManager.queue.remove(photo);
        }
        if (TransferManager.listener != null) {
            TransferManager.listener.onProgress(TransferManager.getSelectedSize(), TransferManager.queue.size());
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final CheckBoxLargeView checkView;
        public final View keepView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            checkView = view.findViewById(R.id.check_view);
            keepView = view.findViewById(R.id.best_label);
        }
    }
}
