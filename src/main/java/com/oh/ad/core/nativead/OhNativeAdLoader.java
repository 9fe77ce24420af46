/*
 * Loads native ads for one placement id. load wraps the caller's listener in a LoaderCallback
 * bound to this loader and hands it to AdLoader2.internalLoad with the requested count and two
 * null arguments.
 */
package com.oh.ad.core.nativead;

import com.lorvono.landroids.acts.support.AdLoader2;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhNativeAd;

import java.util.List;

public final class OhNativeAdLoader extends AdLoader2 {
    
    public OhNativeAdLoader(String placementId) {
        super(placementId);
        Preconditions.checkNotNull(placementId, StringDecoder.decode(""));
    }

    /**
     * Callbacks for one load, each naming the loader; onAdReceived gets only native ads.
     */
    public interface NativeAdLoadListener {
        void onAdReceived(OhNativeAdLoader loader, List<? extends OhNativeAd> ads);
        void onAdFinished(OhNativeAdLoader loader, OhAdError error);
    }

    public final void load(int count, NativeAdLoadListener listener) {
        Preconditions.checkNotNull(listener, StringDecoder.decode(""));
        internalLoad(count, null, null, new LoaderCallback(listener, this));
    }

}
