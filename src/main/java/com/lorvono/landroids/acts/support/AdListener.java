package com.lorvono.landroids.acts.support;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.ads.AdAnalytics;

/** Counts the clicks and views of the app manager's express ad. */
public final class AdListener implements OhExpressAdView.ExpressAdViewListener {
    public final AdAnalytics adAnalytics;

    public AdListener(AdAnalytics adAnalytics) {
        this.adAnalytics = adAnalytics;
    }

    @Override
    public void onAdClicked(OhExpressAdView view, OhExpressAd ad) {
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        adAnalytics.reportClick();
    }

    @Override
    public void onAdClosed(OhExpressAdView view, OhExpressAd ad) {
    }

    @Override
    public void onAdFailed(OhExpressAdView view, OhAdError error) {
    }

    @Override
    public void onAdFirstViewed(OhExpressAdView view, OhExpressAd ad) {
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onAdSwitched(OhExpressAdView view, OhExpressAd ad) {
        adAnalytics.reportViewed();
    }
}
