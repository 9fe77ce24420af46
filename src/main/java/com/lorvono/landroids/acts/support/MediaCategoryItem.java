package com.lorvono.landroids.acts.support;

import android.content.Context;

/** A row of space clean for pictures and videos: the same row as FileCategoryItem. */
public final class MediaCategoryItem extends FileCategoryItem {

    public MediaCategoryItem(Context context, String title, int iconRes, String description) {
        super(context, title, iconRes, description);
    }
}
