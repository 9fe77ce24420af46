/*
 * Adapts the generic load listener of AdLoader2 to an ExpressAdLoadListener: the manager singleton
 * converts received ads to express ads before delivery, and both callbacks report the express
 * loader instead of the generic one passed in.
 */
package com.oh.ad.core.expressad;

import com.lorvono.landroids.acts.support.AdLoader2;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.Strings;
import com.oh.ad.core.base.OhAdError;

import java.util.List;

public final class LoadCallback implements AdLoader2.OhAdLoadListener {
    public final OhExpressAdLoader.ExpressAdLoadListener listener;
    public final OhExpressAdLoader loader;

    public LoadCallback(OhExpressAdLoader.ExpressAdLoadListener listener, OhExpressAdLoader loader) {
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public void onAdReceived(AdLoader2 adLoader, List<? extends ExpiringAd> ads) {
        Intrinsics.checkNotNull(adLoader, Strings.decode(""));
        Intrinsics.checkNotNull(ads, Strings.decode(""));
        this.listener.onAdReceived(this.loader, OhExpressAdManager.INSTANCE.convertOhAds(ads));
    }

    @Override
    public void onAdFinished(AdLoader2 adLoader, OhAdError ohAdError) {
        Intrinsics.checkNotNull(adLoader, Strings.decode(""));
        // The error is not null-checked and is passed on unchanged, so the listener may receive
        // null.
        this.listener.onAdFinished(this.loader, ohAdError);
    }
}
