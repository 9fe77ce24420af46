/*
 * Loads express ads for one placement through the inherited internalLoad, with results translated
 * by a LoadCallback.
 */
package com.oh.ad.core.expressad;

import android.app.Activity;

import com.lorvono.landroids.acts.support.AdLoader2;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.Strings;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;

import java.util.List;

public final class OhExpressAdLoader extends AdLoader2 {

    public OhExpressAdLoader(String placement) {
        super(placement);
        Intrinsics.checkNotNull(placement, Strings.decode(""));
    }

    /**
     * Starts a load of count ads for the container view; activity is not null-checked and may be
     * null. Wrapping the listener in LoadCallback converts each delivered batch to express ads and
     * reports this loader as the source.
     */
    public final void load$libadcore_release(int count, Activity activity, OhExpressAdView containerView, ExpressAdLoadListener listener) {
        Intrinsics.checkNotNull(containerView, Strings.decode(""));
        Intrinsics.checkNotNull(listener, Strings.decode(""));
        internalLoad(count, activity, containerView, new LoadCallback(listener, this));
    }

    public interface ExpressAdLoadListener {

        void onAdFinished(OhExpressAdLoader loader, OhAdError error);

        void onAdReceived(OhExpressAdLoader loader, List<? extends OhExpressAd> ads);
    }
}
