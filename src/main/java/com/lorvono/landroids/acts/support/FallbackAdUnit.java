package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.view.ViewGroup;

import com.oh.ad.core.base.OhAdError;

/** Stands for a source whose adapter is missing: every load fails with an adapter error. */
public final class FallbackAdUnit extends AdUnit {
    public FallbackAdUnit(AdConfig2 source) {
        super(source);
    }

    @Override
    public void load(int loadMode, Activity activity, ViewGroup container) {
        performLoadFailed(6, OhAdError.Companion.create(15001,
                Preconditions.concat(StringDecoder.decode(""), source.adUnitId)));
    }
}
