/*
 * Native-ad manager whose single INSTANCE is built with AdType.NATIVE when the class loads. It
 * supplies BaseAdManager with a new OhNativeAdLoader per placement id and narrows loaded ads to
 * OhNativeAd.
 */
package com.oh.ad.core.nativead;

import com.lorvono.landroids.acts.support.AdType;
import com.lorvono.landroids.acts.support.BaseAdManager;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.base.OhNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class OhNativeAdManager extends BaseAdManager<OhNativeAd, OhNativeAdLoader> {
    
    public static final OhNativeAdManager INSTANCE;

    public OhNativeAdManager() {
        super(AdType.NATIVE);
    }

    @Override
    public List<OhNativeAd> convertOhAds(List<? extends ExpiringAd> ads) {
        Preconditions.checkNotNull(ads, StringDecoder.decode(""));
        ArrayList<OhNativeAd> result = new ArrayList<OhNativeAd>();
        for (ExpiringAd ad : ads) {
            if (ad instanceof OhNativeAd) {
                result.add((OhNativeAd) ad);
            } else {
                ad.release();
            }
        }
        return result;
    }

    @Override
    public OhNativeAdLoader createLoaderWithPlacement(String placementId) {
        Preconditions.checkNotNull(placementId, StringDecoder.decode(""));
        return new OhNativeAdLoader(placementId);
    }

    static {
        INSTANCE = new OhNativeAdManager();
    }
}
