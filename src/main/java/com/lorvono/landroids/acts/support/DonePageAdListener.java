/*
 * Forwards interstitial ad events on the done page to DonePagePreActivity. A display failure
 * leaves the page at once, while a close leaves it 500 ms later through the activity's handler.
 * Display and click events send an analytics event and report to the primary and fallback
 * AdAnalytics whenever each is set.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.mccmodules.donepage.DonePagePreActivity;

public final class DonePageAdListener implements OhInterstitialAd.OhInterstitialAdListener {
    public final DonePagePreActivity activity;

    @Override // com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener
    public void onAdDisplayFailed(OhAdError ohAdError) {
        // A failure exits immediately, with no delay and no analytics event.
        DonePagePreActivity.exitAfterAd(this.activity);
    }

    @Override // com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener
    public void onAdDisplayed() {
        AnalyticsEventSender.sendEvent(Strings.decode(""), null);
        AdAnalytics adAnalytics = this.activity.adAnalytics;
        if (adAnalytics != null) {
            adAnalytics.reportViewed();
        }
        AdAnalytics adAnalytics2 = this.activity.fallbackAdAnalytics;
        if (adAnalytics2 != null) {
            adAnalytics2.reportViewed();
        }
    }

    @Override // com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener
    public void onAdClosed() {
        DonePagePreActivity donePagePreActivity = this.activity;
        // The exit is posted with a 500 ms delay on the activity's handler, while the close event
        // is sent right away, before that exit runs.
        donePagePreActivity.handler.postDelayed(() -> afterAdClosed(donePagePreActivity), 500L);
        AnalyticsEventSender.sendEvent(Strings.decode(""), null);
    }

    @Override // com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener
    public void onAdClicked() {
        AnalyticsEventSender.sendEvent(Strings.decode(""), null);
        AdAnalytics adAnalytics = this.activity.adAnalytics;
        if (adAnalytics != null) {
            adAnalytics.reportClick();
        }
        AdAnalytics adAnalytics2 = this.activity.fallbackAdAnalytics;
        if (adAnalytics2 != null) {
            adAnalytics2.reportClick();
        }
    }

    public DonePageAdListener(DonePagePreActivity donePagePreActivity) {
        this.activity = donePagePreActivity;
    }

    /**
     * Static target for the delayed post in onAdClosed.
     */
    public static final void afterAdClosed(DonePagePreActivity donePagePreActivity) {
        DonePagePreActivity.exitAfterAd(donePagePreActivity);
    }
}
