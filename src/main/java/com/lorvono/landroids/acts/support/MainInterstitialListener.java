package com.lorvono.landroids.acts.support;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.eemain.MainActivity;

/** The exit interstitial's listener: reports on the ad, and leaves the main screen once the ad is done. */
public final class MainInterstitialListener implements OhInterstitialAd.OhInterstitialAdListener {
    public final AnalyticsHolder<AdAnalytics> holder;
    public final MainActivity activity;

    public MainInterstitialListener(AnalyticsHolder<AdAnalytics> holder, MainActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onAdDisplayed() {
    }

    @Override
    public void onAdDisplayFailed(OhAdError error) {
        MainActivity.showSplashOverlayFor(activity);
    }

    @Override
    public void onAdClicked() {
        holder.analytics.reportClick();
    }

    @Override
    public void onAdClosed() {
        holder.analytics.reportViewed();
        MainActivity.showSplashOverlayFor(activity);
    }
}
