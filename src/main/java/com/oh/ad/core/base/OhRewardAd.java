/*
 * Base class for rewarded ads shown on an Activity. Each perform method forwards straight to the
 * current listener, if one is set. Unlike the interstitial and express bases, nothing ends the ad
 * or removes repeats. Repeated vendor callbacks reach the listener every time, and no event is
 * recorded in AnalyticsHub.
 */
package com.oh.ad.core.base;

import android.app.Activity;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.ExpiringAd;

public abstract class OhRewardAd extends ExpiringAd {
    public interface OhRewardAdListener {
        public void onAdDisplayed();
        public void onAdDisplayFailed(OhAdError error);
        public void onAdClosed();
        public void onAdClicked();
        public void onAdRewarded(int amount);
    }

    public OhRewardAdListener rewardAdListener = null;

    public OhRewardAd(final AdConfig2 config) {
        super(config, false, 2, null);
    }

    public abstract void show(Activity activity);

    public final void setRewardAdListener(OhRewardAdListener listener) {
        rewardAdListener = listener;
    }

    /**
     * The amount is passed through unchanged with no range check, so zero or negative values reach
     * the listener as given.
     */
    public final void performAdRewarded(int amount) {
        if (rewardAdListener != null) {
            rewardAdListener.onAdRewarded(amount);
        }
    }

    public final void performAdClicked() {
        if (rewardAdListener != null) {
            rewardAdListener.onAdClicked();
        }
    }

    public final void performAdClosed() {
        if (rewardAdListener != null) {
            rewardAdListener.onAdClosed();
        }
    }

    public final void performAdDisplayed() {
        if (rewardAdListener != null) {
            rewardAdListener.onAdDisplayed();
        }
    }

    public final void performAdDisplayFailed(final OhAdError error) {
        if (rewardAdListener != null) {
            rewardAdListener.onAdDisplayFailed(error);
        }
    }
}
