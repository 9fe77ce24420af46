/*
 * Receives callbacks from an express ad view and turns them into analytics. Clicks and ad switches
 * each send an event and report to the shared AdAnalytics. The first view sends an event and
 * paints the host container, while failure and close only check their arguments.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewParent;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.ads.AdAnalytics;

public final class ExpressAdListener implements OhExpressAdView.ExpressAdViewListener {
    public final AdAnalytics analytics;

    public ExpressAdListener(AdAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onAdClicked(OhExpressAdView view, OhExpressAd ad) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        this.analytics.reportClick();
    }

    @Override
    public void onAdSwitched(OhExpressAdView view, OhExpressAd ad) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        // An ad switch is counted as a view, not only the first appearance.
        analytics.reportViewed();

    }

    @Override
    public void onAdFailed(OhExpressAdView view, OhAdError error) {
        // Failures are not reported to analytics; only the arguments are checked.
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(error, StringDecoder.decode(""));
    }

    @Override
    public void onAdFirstViewed(OhExpressAdView view, OhExpressAd ad) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        // -1 is opaque white as an ARGB int; it is applied only when the parent is a View, so any
        // other parent is left untouched.
        ViewParent container = view.getParent();
        if (container instanceof View) {
            ((View) container).setBackgroundColor(-1);
        }
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onAdClosed(OhExpressAdView view, OhExpressAd ad) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
    }
}
