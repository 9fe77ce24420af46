package com.lorvono.landroids.acts.support;

import android.view.ViewGroup;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.mccmodules.photovideoclean.ImagePreviewActivity;

/** The image preview screen's ad: reports clicks and switches, and pads the ad area once the ad is seen. */
public final class AdViewListener implements OhExpressAdView.ExpressAdViewListener {
    public final AdAnalytics analytics;
    public final ImagePreviewActivity activity;

    public AdViewListener(AdAnalytics analytics, ImagePreviewActivity activity) {
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override
    public void onAdClicked(OhExpressAdView view, OhExpressAd ad) {
        this.analytics.reportClick();
    }

    @Override
    public void onAdClosed(OhExpressAdView view, OhExpressAd ad) {
    }

    @Override
    public void onAdFailed(OhExpressAdView view, OhAdError error) {
    }

    @Override
    public void onAdFirstViewed(OhExpressAdView view, OhExpressAd ad) {
        int verticalPadding = (int) (6.0F * this.activity.getResources().getDisplayMetrics().density);
        ViewGroup adArea = this.activity.adAreaBgView;
        adArea.setPadding(adArea.getPaddingLeft(), verticalPadding, adArea.getPaddingRight(), verticalPadding);
    }

    @Override
    public void onAdSwitched(OhExpressAdView view, OhExpressAd ad) {
        this.analytics.reportViewed();
    }
}
