/*
 * Reacts to express ad view events on the duplicate-photos screen. A click sends an analytics
 * event and reports to the shared AdAnalytics, a switch reports a view, and the first view pads
 * the activity's ad area and sends an event. Closing and failure are ignored, so the ad area keeps
 * whatever state it had.
 */
package com.lorvono.landroids.acts.support;

import android.view.ViewGroup;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.mccmodules.photovideoclean.DuplicatePhotosActivity;

public final class DuplicatePhotosAdListener implements OhExpressAdView.ExpressAdViewListener {
   public final AdAnalytics analytics;
   public final DuplicatePhotosActivity activity;

   public DuplicatePhotosAdListener(AdAnalytics analytics, DuplicatePhotosActivity activity) {
      this.analytics = analytics;
      this.activity = activity;
   }

   @Override
   public void onAdClicked(OhExpressAdView view, OhExpressAd ad) {
      AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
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
      float density = this.activity.getResources().getDisplayMetrics().density;
      // Six dp converted to pixels and truncated: density 2.75 gives 16.5, stored as 16.
      int verticalPadding = (int)(6.0F * density);
      ViewGroup adArea = this.activity.adAreaBgView;
      int paddingLeft = adArea.getPaddingLeft();
      ViewGroup adAreaForRight = this.activity.adAreaBgView;
      // Only top and bottom change; the current left and right padding are read back so they are
      // kept.
      adArea.setPadding(paddingLeft, verticalPadding, adAreaForRight.getPaddingRight(), verticalPadding);
      AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
   }

   @Override
   public void onAdSwitched(OhExpressAdView view, OhExpressAd ad) {
      // The viewed report is sent on each switch, while onAdFirstViewed only sends the analytics
      // event.
      this.analytics.reportViewed();
   }
}
