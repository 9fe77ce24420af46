package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oh.app.R;

import java.util.List;

/** A photo of a similar-photos group of the photo manager, shown as its thumbnail. */
public final class PhotoItem extends AbstractSectionItem<PhotoItem.ViewHolder> {
    public final Context context;
    public final Photo imageInfo;

    public PhotoItem(Context context, Photo imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    @Override
    public int getViewType() {
        return R.layout.photo_manager_photo_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        Glide.with(context).load(imageInfo.path).into(holder.imageView);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
        }
    }
}
