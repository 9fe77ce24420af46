/*
 * Receives express ad view callbacks for the call assistant screen and turns them into analytics
 * events and ad reports. A click sends an event and reports a click, and a switch sends an event
 * and reports a view. The first view pads the activity's ad area top and bottom by 6 dp before
 * sending its event. The close and failure callbacks only pass their arguments to the null checks.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.mccmodules.callassistant.home.CallAssistantActivity;

public final class ExpressAdListener2 implements OhExpressAdView.ExpressAdViewListener {

    public final AdAnalytics adAnalytics;

    public final CallAssistantActivity activity;

    public ExpressAdListener2(AdAnalytics adAnalytics, CallAssistantActivity callAssistantActivity) {
        this.adAnalytics = adAnalytics;
        this.activity = callAssistantActivity;
    }

    @Override
    public void onAdClicked(OhExpressAdView ohExpressAdView, OhExpressAd ohExpressAd) {
        Preconditions.checkNotNull(ohExpressAdView, StringDecoder.decode(""));
        Preconditions.checkNotNull(ohExpressAd, StringDecoder.decode(""));
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        // The click goes to the shared AdAnalytics after the event is sent.
        this.adAnalytics.reportClick();
    }

    @Override
    public void onAdClosed(OhExpressAdView ohExpressAdView, OhExpressAd ohExpressAd) {
        Preconditions.checkNotNull(ohExpressAdView, StringDecoder.decode(""));
        Preconditions.checkNotNull(ohExpressAd, StringDecoder.decode(""));
    }

    @Override
    public void onAdFailed(OhExpressAdView ohExpressAdView, OhAdError ohAdError) {
        Preconditions.checkNotNull(ohExpressAdView, StringDecoder.decode(""));
        Preconditions.checkNotNull(ohAdError, StringDecoder.decode(""));
    }

    @Override
    public void onAdFirstViewed(OhExpressAdView ohExpressAdView, OhExpressAd ohExpressAd) {
        Preconditions.checkNotNull(ohExpressAdView, StringDecoder.decode(""));
        Preconditions.checkNotNull(ohExpressAd, StringDecoder.decode(""));
        // Density converts dp to pixels: at 2.0 the 6 dp padding below becomes 12 px, and at 2.75
        // the cast truncates 16.5 to 16.
        float f = this.activity.getResources().getDisplayMetrics().density;
        View button = this.activity.adArea;
        // Both reads of adArea must be non-null for the padding and the event to happen; otherwise
        // the error helper is called with a decoded message.
        if (button != null) {
            int paddingLeft = button.getPaddingLeft();
            int i = (int) (6.0f * f);
            View button2 = this.activity.adArea;
            if (button2 != null) {
                // Keeps the current left and right padding and sets top and bottom to the same
                // scaled value.
                button.setPadding(paddingLeft, i, button2.getPaddingRight(), i);
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                return;
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public void onAdSwitched(OhExpressAdView ohExpressAdView, OhExpressAd ohExpressAd) {
        Preconditions.checkNotNull(ohExpressAdView, StringDecoder.decode(""));
        Preconditions.checkNotNull(ohExpressAd, StringDecoder.decode(""));
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        // A switch reports a view, not a click, to the same AdAnalytics.
        this.adAnalytics.reportViewed();
    }
}
