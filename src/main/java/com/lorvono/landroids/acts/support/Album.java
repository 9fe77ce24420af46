package com.lorvono.landroids.acts.support;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oh.app.R;
import com.oh.app.mccmodules.photovideoclean.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/** An album of the album screen: its first photo, name and photo count; a tap opens its photos. */
public final class Album extends AbstractSectionItem<Album.ViewHolder> {
    public final String title;
    public final String path;
    public final ArrayList<Photo> photos;

    public Album(String title, String path, ArrayList<Photo> photos) {
        this.title = title;
        this.path = path;
        this.photos = photos;
    }

    @Override
    public int getViewType() {
        return R.layout.item_album;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.titleView.setText(title);
        holder.countView.setText(String.valueOf(photos.size()));
        if (!photos.isEmpty()) {
            Glide.with(holder.itemView.getContext()).load(photos.get(0).path).into(holder.coverView);
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ImagePreviewActivity.class);
            intent.putExtra(StringDecoder.decode(""), title);
            v.getContext().startActivity(intent);
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public final TextView titleView;
        public final TextView countView;

        public ViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.image_view);
            titleView = view.findViewById(R.id.title_label);
            countView = view.findViewById(R.id.count_label);
        }
    }
}
