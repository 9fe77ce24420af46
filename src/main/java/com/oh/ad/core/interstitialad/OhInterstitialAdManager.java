/*
 * Singleton manager for the interstitial ad type. It creates an OhInterstitialAdLoader for a
 * placement id on request and turns loaded ads into a list of OhInterstitialAd. Native and express
 * ads are wrapped to fit the interstitial type, so callers receive a single type.
 */
package com.oh.ad.core.interstitialad;

import com.lorvono.landroids.acts.support.AdType;
import com.lorvono.landroids.acts.support.BaseAdManager;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.ExpressInterstitialAdWrapper;
import com.lorvono.landroids.acts.support.InterstitialAdWrapper2;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.base.OhNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class OhInterstitialAdManager extends BaseAdManager<OhInterstitialAd, OhInterstitialAdLoader> {

    public static final String TAG = StringDecoder.decode("");

    public static final OhInterstitialAdManager INSTANCE = new OhInterstitialAdManager();

    public OhInterstitialAdManager() {
        super(AdType.INTERSTITIAL);
    }

    @Override
    public OhInterstitialAdLoader createLoaderWithPlacement(String adPlacementId) {
        return new OhInterstitialAdLoader(adPlacementId);
    }

    @Override
    public List<OhInterstitialAd> convertOhAds(List<? extends ExpiringAd> ohAds) {
        List<OhInterstitialAd> interstitialAds = new ArrayList<>();
        // The checks run in order, so an ad that is already an OhInterstitialAd is kept as it is
        // even if it is also native or express; empty input gives an empty list.
        for (ExpiringAd ohAd : ohAds) {
            if (ohAd instanceof OhInterstitialAd) {
                interstitialAds.add((OhInterstitialAd) ohAd);
            } else if (ohAd instanceof OhNativeAd) {
                final InterstitialAdWrapper2 interstitialAdWrapper2 = new InterstitialAdWrapper2((OhNativeAd) ohAd);
                interstitialAds.add(interstitialAdWrapper2);
            } else if (ohAd instanceof OhExpressAd) {
                interstitialAds.add(new ExpressInterstitialAdWrapper((OhExpressAd) ohAd));
            } else {
                // Ads of any other kind are released here and left out of the result, so the
                // caller never receives them.
                ohAd.release();
            }
        }
        return interstitialAds;
    }
}
