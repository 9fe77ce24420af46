package com.lorvono.landroids.acts.support;

import com.oh.ad.core.base.OhNativeAd;
import com.oh.app.ads.AdAnalytics;

/** Counts a click on a screen's native ad in the screen's ad analytics. */
public final class NativeAdClickAction implements Function1<OhNativeAd, NoResult> {
    public final AdAnalytics adAnalytics;

    public NativeAdClickAction(AdAnalytics adAnalytics) {
        this.adAnalytics = adAnalytics;
    }

    @Override
    public NoResult invoke(OhNativeAd ad) {
        adAnalytics.reportClick();
        return NoResult.INSTANCE;
    }
}
