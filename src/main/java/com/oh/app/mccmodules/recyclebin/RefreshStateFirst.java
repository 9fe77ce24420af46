/*
 * No-argument callback that RecycleBinActivity attaches to each date group, which reruns the
 * activity's select-all and empty-state update when invoked.
 */
package com.oh.app.mccmodules.recyclebin;

import com.lorvono.landroids.acts.support.FieldAccessor;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.StringDecoder;

// Callback that refreshes the recycle bin screen's selection state
public final class RefreshStateFirst extends FieldAccessor implements ResultProvider<NoResult> {
    /**
     * The object passed here should be the activity that invoke later reads back from receiver and
     * casts to RecycleBinActivity.
     */
    public RefreshStateFirst(Object obj) {
        super(0, obj, RecycleBinActivity.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public NoResult invoke() {
        RecycleBinActivity.refreshState((RecycleBinActivity) this.receiver);
        return NoResult.INSTANCE;
    }

}
