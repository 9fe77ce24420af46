/*
 * Loads interstitial ads for one placement id through AdLoader2's internal loading and offers a
 * callback interface typed to this loader and to OhInterstitialAd.
 */
package com.oh.ad.core.interstitialad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvono.landroids.acts.support.AdLoader2;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;

import java.util.List;

public final class OhInterstitialAdLoader extends AdLoader2 {

    public OhInterstitialAdLoader(@NonNull String adPlacementId) {
        super(adPlacementId);
    }

    public final void load(int amount, @Nullable Activity activity, @NonNull InterstitialAdLoadListener listener) {
        // The listener is wrapped on each call, so each load reports to its own listener with this
        // loader as the source; null goes to internalLoad's third argument.
        internalLoad(amount, activity, null, new LoaderListenerBridge(listener, this));
    }

    public interface InterstitialAdLoadListener {
        /**
         * Called when interstitial ad(s) have been received.
         */
        void onAdReceived(@NonNull OhInterstitialAdLoader adLoader, @NonNull List<? extends OhInterstitialAd> ohAds);

        /**
         * Called when interstitial ad(s) finish loading.
         */
        void onAdFinished(@NonNull OhInterstitialAdLoader adLoader, @Nullable OhAdError error);
    }
}
