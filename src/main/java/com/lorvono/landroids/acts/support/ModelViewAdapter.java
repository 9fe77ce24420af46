package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

public interface ModelViewAdapter<VH extends RecyclerView.ViewHolder, T extends ItemModel> extends SwipeItem<VH> {
    T getModel();
    void setModel(T t);
}
