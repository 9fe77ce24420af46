/*
 * Relays the callbacks of one displayed express ad to the listener of the OhExpressAdView that
 * shows it, reporting the owner view as the source. The owner's listener field is read on each
 * callback, so a listener set or cleared after the ad was displayed still takes effect, and a null
 * listener turns each callback into a no-op. The ad shown before this one decides whether a view
 * counts as the first.
 */
package com.oh.ad.core.expressad;

import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.Strings;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;

public final class AdListenerForwarder implements OhExpressAd.OhExpressAdListener {
    /**
     * The ad that was on screen when this one was displayed; null means this is the first ad the
     * owner has shown.
     */
    public final OhExpressAd previousAd;
    public final OhExpressAdView owner;

    public AdListenerForwarder(OhExpressAd ohExpressAd, OhExpressAdView ohExpressAdView) {
        this.previousAd = ohExpressAd;
        this.owner = ohExpressAdView;
    }

    @Override // com.oh.ad.core.base.OhExpressAd.OhExpressAdListener
    public void onAdViewed(OhExpressAd expressAd) {
        Intrinsics.checkNotNull(expressAd, Strings.decode(""));
        // For the first ad both callbacks fire, onAdFirstViewed then onAdSwitched; later ads
        // report only onAdSwitched.
        if (this.previousAd == null) {
            OhExpressAdView.ExpressAdViewListener listener = this.owner.expressAdViewListener;
            if (listener != null) {
                listener.onAdFirstViewed(this.owner, expressAd);
            }
        }
        OhExpressAdView.ExpressAdViewListener listener2 = this.owner.expressAdViewListener;
        if (listener2 != null) {
            listener2.onAdSwitched(this.owner, expressAd);
        }
    }

    @Override // com.oh.ad.core.base.OhExpressAd.OhExpressAdListener
    public void onAdClicked(OhExpressAd expressAd) {
        Intrinsics.checkNotNull(expressAd, Strings.decode(""));
        OhExpressAdView.ExpressAdViewListener listener = this.owner.expressAdViewListener;
        if (listener != null) {
            listener.onAdClicked(this.owner, expressAd);
        }
    }

    @Override // com.oh.ad.core.base.OhExpressAd.OhExpressAdListener
    public void onAdFailed(OhExpressAd expressAd, OhAdError ohAdError) {
        Intrinsics.checkNotNull(expressAd, Strings.decode(""));
        Intrinsics.checkNotNull(ohAdError, Strings.decode(""));
        OhExpressAdView.ExpressAdViewListener listener = this.owner.expressAdViewListener;
        if (listener != null) {
            listener.onAdFailed(this.owner, ohAdError);
        }
    }

    @Override // com.oh.ad.core.base.OhExpressAd.OhExpressAdListener
    public void onAdClosed(OhExpressAd expressAd) {
        Intrinsics.checkNotNull(expressAd, Strings.decode(""));
        OhExpressAdView.ExpressAdViewListener listener = this.owner.expressAdViewListener;
        if (listener != null) {
            listener.onAdClosed(this.owner, expressAd);
        }
    }
}
