package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.spaceclean.SpaceCleanActivity;

/** Once the storage progress has been drawn: shows the sizes the scan found in the category rows. */
public final class ScanResultProvider implements ResultProvider<NoResult> {
    public final SpaceCleanActivity activity;

    public ScanResultProvider(SpaceCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public NoResult invoke() {
        activity.adapter.updateDataSet(activity.categoryItems, false);
        return NoResult.INSTANCE;
    }
}
