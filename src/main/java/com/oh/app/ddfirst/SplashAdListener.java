/*
 * Ad callbacks for one splash load, linking ad events to EnterActivity and AdAnalytics. Failure
 * and dismissal both call EnterActivity.onAdDone with the stored done flag, which leads to
 * proceed. Display reveals the activity's bottom bar and reports the view, and a click reports the
 * click; receiving an ad only checks its argument.
 */
package com.oh.app.ddfirst;

import android.view.View;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhSplashAd;
import com.oh.ad.core.splashad.OhSplashAdLoader;
import com.oh.app.ads.AdAnalytics;

public final class SplashAdListener implements OhSplashAdLoader.OhSplashAdListener {
    public final AdAnalytics analytics;
    public final EnterActivity activity;
    /**
     * True when the load came from a consent dialog; passed unchanged to onAdDone.
     */
    public final boolean done;

    public SplashAdListener(AdAnalytics analytics, EnterActivity activity, boolean done) {
        this.analytics = analytics;
        this.activity = activity;
        this.done = done;
    }

    @Override
    public void onAdFailed(OhAdError error) {
        // A failed load moves on at once instead of waiting for the 8 s timeout.
        EnterActivity.onAdDone(activity, done);
    }

    @Override
    public void onAdReceived(OhSplashAd splashAd) {
        Preconditions.checkNotNull(splashAd, StringDecoder.decode(""));
    }

    @Override
    public void onAdClicked(OhSplashAd splashAd) {
        Preconditions.checkNotNull(splashAd, StringDecoder.decode(""));
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        analytics.reportClick();
    }

    @Override
    public void onAdDisplayed(OhSplashAd splashAd) {
        Preconditions.checkNotNull(splashAd, StringDecoder.decode(""));
        // Shows the bottom bar directly, whether or not the layout callback has already done so.
        View view = activity.bottomContainer;
        if (view == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        analytics.reportViewed();
    }

    @Override
    public void onAdDismissed(OhSplashAd splashAd) {
        Preconditions.checkNotNull(splashAd, StringDecoder.decode(""));
        // onAdDone may already start the next screen and finish the activity; the event below is
        // still sent.
        EnterActivity.onAdDone(activity, done);
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }
}
