package com.lorvono.landroids.acts.support;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The ad library's log tag, and its loader of ad images (icon and main image of native ads) into views.
 */
public final class LogConfig {
    public static final String TAG = "AdLog";

    private static final LogConfig instance = new LogConfig();

    public static LogConfig getInstance() {
        return instance;
    }

    /** Loads the image at {@code url} into {@code view}. */
    public final void load(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
