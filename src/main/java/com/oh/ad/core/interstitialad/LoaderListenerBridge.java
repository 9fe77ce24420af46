/*
 * Adapts the base loader's callbacks to an interstitial listener. Each callback reports the
 * OhInterstitialAdLoader given at construction instead of the AdLoader2 argument, and received ads
 * pass through the manager singleton's conversion first.
 */
package com.oh.ad.core.interstitialad;

import com.lorvono.landroids.acts.support.AdLoader2;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.oh.ad.core.base.OhAdError;

import java.util.List;

/**
 * The bridge converts AdLoader2.OhAdLoadListener to InterstitialAdLoadListener
 */
public final class LoaderListenerBridge implements AdLoader2.OhAdLoadListener {
    public final OhInterstitialAdLoader.InterstitialAdLoadListener listener;
    public final OhInterstitialAdLoader loader;

    public LoaderListenerBridge(OhInterstitialAdLoader.InterstitialAdLoadListener listener, OhInterstitialAdLoader loader) {
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public void onAdReceived(AdLoader2 adLoader, List<? extends ExpiringAd> ohAds) {
        // The list passed on can be shorter than ohAds, because the conversion releases and drops
        // ads it cannot wrap.
        listener.onAdReceived(loader, OhInterstitialAdManager.INSTANCE.convertOhAds(ohAds));
    }

    @Override
    public void onAdFinished(AdLoader2 adLoader, OhAdError error) {
        listener.onAdFinished(loader, error);
    }
}
