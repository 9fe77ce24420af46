package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.downloadcleaner.DownloadCleanerActivity;

/** After a group's selection changed: redraws the download cleaner's lists and its delete button. */
public final class RefreshCallback implements ResultProvider<NoResult> {
    public final DownloadCleanerActivity activity;

    public RefreshCallback(DownloadCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public NoResult invoke() {
        for (androidx.recyclerview.widget.RecyclerView view : new androidx.recyclerview.widget.RecyclerView[]{
                activity.allFilesView, activity.apkView, activity.documentsView, activity.mediaView, activity.archiveView}) {
            if (view != null && view.getAdapter() != null) {
                view.getAdapter().notifyDataSetChanged();
            }
        }
        DownloadCleanerActivity.refreshDeleteButton(activity);
        return NoResult.INSTANCE;
    }
}
