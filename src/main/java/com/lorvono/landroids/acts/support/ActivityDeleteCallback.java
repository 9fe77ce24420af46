package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.photovideoclean.CompleteShowActivity;

import java.util.List;

/** After the photo viewer's photo was deleted: drops it from the viewer, which closes when none is left. */
public final class ActivityDeleteCallback implements PhotoDeleter.Callback {
    public final CompleteShowActivity activity;

    public ActivityDeleteCallback(CompleteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted(List<Photo> deleted) {
        activity.runOnUiThread(() -> {
            CompleteShowStore.photos.removeAll(deleted);
            if (CompleteShowStore.photos.isEmpty()) {
                activity.finish();
                return;
            }
            CompleteShowStore.currentPosition = Math.min(CompleteShowStore.currentPosition, CompleteShowStore.getPhotoCount() - 1);
            activity.photoPagerAdapter.notifyDataSetChanged();
            activity.navigationAdapter.notifyDataSetChanged();
            activity.updatePosition(CompleteShowStore.currentPosition);
        });
    }
}
