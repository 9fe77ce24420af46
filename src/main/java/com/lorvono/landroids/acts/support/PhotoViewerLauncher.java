package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.mccmodules.photovideoclean.CompleteShowActivity;

import java.util.ArrayList;

/** Opens the photo viewer on a list of photos at a position. */
public final class PhotoViewerLauncher {
    public static final PhotoViewerLauncher INSTANCE = new PhotoViewerLauncher();

    public static void launch(Activity activity, ArrayList<Photo> photos, int position) {
        if (position < 0 || position >= photos.size()) {
            return;
        }
        CompleteShowStore.photos = photos;
        CompleteShowStore.currentPosition = position;
        activity.startActivity(new Intent(activity, CompleteShowActivity.class));
    }
}
