package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item that stands for something with a size (a file, a photo) and can be selected;
 * a group ({@link PreviewHeaderGroup}) sums the sizes of its items.
 */
public abstract class SizedItem<VH extends RecyclerView.ViewHolder, T> extends AbstractSectionItem<VH> {
    /** Size in bytes. */
    public long size;
    public boolean selected;
}
