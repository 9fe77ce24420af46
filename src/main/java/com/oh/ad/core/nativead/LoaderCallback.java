/*
 * Adapts AdLoader2's load listener to a NativeAdLoadListener. Received ads are narrowed to native
 * ads through OhNativeAdManager.convertOhAds and finish events are passed on as they are, each
 * call naming the OhNativeAdLoader that started the load.
 */
package com.oh.ad.core.nativead;

import com.lorvono.landroids.acts.support.AdLoader2;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.base.OhAdError;

import java.util.List;

public final class LoaderCallback implements AdLoader2.OhAdLoadListener {
    public final OhNativeAdLoader.NativeAdLoadListener listener;
    public final OhNativeAdLoader loader;

    public LoaderCallback(OhNativeAdLoader.NativeAdLoadListener listener, OhNativeAdLoader loader) {
        super();
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public void onAdReceived(AdLoader2 adLoader, List<? extends ExpiringAd> ads) {
        Preconditions.checkNotNull(adLoader, StringDecoder.decode(""));
        Preconditions.checkNotNull(ads, StringDecoder.decode(""));
        // Ads that are not OhNativeAd are released inside convertOhAds, so the listener can
        // receive fewer ads than were loaded, even an empty list.
        this.listener.onAdReceived(this.loader, OhNativeAdManager.INSTANCE.convertOhAds(ads));
    }

    @Override
    public void onAdFinished(AdLoader2 adLoader, OhAdError error) {
        Preconditions.checkNotNull(adLoader, StringDecoder.decode(""));
        this.listener.onAdFinished(this.loader, error);
    }
}
