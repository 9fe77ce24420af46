/*
 * Base class for full-screen interstitial ads shown on an Activity, passing vendor callbacks on to
 * one listener. Close and display failure both end the ad: each sets hasFinished, and after that
 * no further callback reaches the listener. The display event is delivered once, and clicks are
 * delivered each time until the ad finishes. Both are recorded in AnalyticsHub, unless the ad is
 * an InterstitialAdWrapper2 or an ExpressInterstitialAdWrapper.
 */
package com.oh.ad.core.base;

import android.app.Activity;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.ExpressInterstitialAdWrapper;
import com.lorvono.landroids.acts.support.InterstitialAdWrapper2;

public abstract class OhInterstitialAd extends ExpiringAd {
    public interface OhInterstitialAdListener {
        public void onAdDisplayed();
        public void onAdDisplayFailed(OhAdError error);
        public void onAdClicked();
        public void onAdClosed();
    }

    /**
     * Each perform method reads this at call time, so events raised before
     * setInterstitialAdListener are dropped, not queued.
     */
    public OhInterstitialAdListener interstitialAdListener = null;

    public boolean hasFinished = false;
    public boolean hasDisplayed = false;

    public OhInterstitialAd(final AdConfig2 config) {
        super(config, false, 2, null);
    }

    public abstract void show(Activity activity);

    public final void setInterstitialAdListener(final OhInterstitialAdListener listener) {
        interstitialAdListener = listener;
    }

    public final void performAdClosed() {
        if (hasFinished) {
            return;
        }

        // Set before the callback, so a close after a display failure, or a failure after a close,
        // is ignored.
        hasFinished = true;
        if (interstitialAdListener != null) {
            interstitialAdListener.onAdClosed();
        }
    }

    public final void performAdDisplayFailed(final OhAdError error) {
        if (hasFinished) {
            return;
        }

        hasFinished = true;
        if (interstitialAdListener != null) {
            interstitialAdListener.onAdDisplayFailed(error);
        }
    }

    public final void performAdDisplayed() {
        if (hasFinished) {
            return;
        }
        // A second display callback from the vendor is ignored, so the listener and AnalyticsHub
        // see the display event once.
        if (!hasDisplayed) {
            hasDisplayed = true;

            if (interstitialAdListener != null) {
                interstitialAdListener.onAdDisplayed();
            }

            // The two wrapper types are left out of the AnalyticsHub view record here, and out of
            // the click record below.
            if (!(this instanceof InterstitialAdWrapper2) && !(this instanceof ExpressInterstitialAdWrapper)) {
                AnalyticsHub.CollectionUtils.recordView(this);
            }
        }
    }

    public final void performAdClicked() {
        if (hasFinished) {
            return;
        }

        if (interstitialAdListener != null) {
            interstitialAdListener.onAdClicked();
        }

        if (!(this instanceof InterstitialAdWrapper2) && !(this instanceof ExpressInterstitialAdWrapper)) {
            AnalyticsHub.CollectionUtils.recordClick(this);
        }
    }
}
