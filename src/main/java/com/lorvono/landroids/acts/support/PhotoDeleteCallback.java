package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.photovideoclean.DuplicatePhotosActivity;

import java.util.List;

/** After the duplicate photos were deleted: shows the groups that are left on the duplicate photos screen. */
public final class PhotoDeleteCallback implements PhotoDeleter.Callback {
    public final DuplicatePhotosActivity activity;

    public PhotoDeleteCallback(DuplicatePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted(List<Photo> deleted) {
        activity.runOnUiThread(() -> {
            if (activity.adapter != null) {
                activity.adapter.updateDataSet(TransferManager.getCards(), false);
            }
            activity.updateSummary(TransferManager.getSelectedSize(), TransferManager.queue.size());
        });
    }
}
