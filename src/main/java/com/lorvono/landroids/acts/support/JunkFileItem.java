package com.lorvono.landroids.acts.support;

import android.content.Context;

import com.oh.clean.data.AppJunkInfo;

/** One junk file or folder found by the scan, kept in its {@link JunkFolderItem}. */
public final class JunkFileItem {
    public final Context context;
    public final AppJunkInfo junkInfo;

    public JunkFileItem(Context context, AppJunkInfo junkInfo) {
        this.context = context;
        this.junkInfo = junkInfo;
    }
}
