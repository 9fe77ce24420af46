package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The image preview grid: photos in groups by age, each group with its header; sums the size of the ticked photos. */
public final class PhotoAdapter<T extends ItemInfo> extends RecyclerView {
    public final List<PreviewHeaderGroup<SelectablePhoto<T>>> groups = new ArrayList<>();
    public AppListAdapter<PreviewHeaderGroup<SelectablePhoto<T>>> listAdapter;

    public PhotoAdapter(Context context, AttributeSet attrs, int defStyle, int mask) {
        super(context, attrs, defStyle);
    }

    public final long getSelectedSize() {
        long total = 0L;
        for (PreviewHeaderGroup<SelectablePhoto<T>> group : groups) {
            total += group.selectedSize();
        }
        return total;
    }
}
