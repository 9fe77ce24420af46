/*
 * Passes the results of an interstitial ad load on to a RemoteAdCallback. A finished load sends
 * the error wrapped in an OhRemoteAdError, or null when there was none. A received list hands only
 * its first ad, wrapped with the callback's binder, to registerCallback. Any Throwable thrown by
 * the callback is caught and dropped, so it does not propagate back into the loader.
 */
package com.lorvono.landroids.acts.support;

import android.os.IBinder;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.interstitialad.OhInterstitialAdLoader;
import com.oh.ad.core.remoteinterstitial.OhRemoteAdError;

import java.util.List;

public final class InterstitialAdLoadCallbackAdapter implements OhInterstitialAdLoader.InterstitialAdLoadListener {
    public final RemoteAdCallback callback;

    @Override
    public void onAdFinished(OhInterstitialAdLoader loader, OhAdError error) {
        Preconditions.checkNotNull(loader, StringDecoder.decode(""));
        StringDecoder.decode("");
        Preconditions.concat(StringDecoder.decode(""), error);
        try {
            callback.onAdFinished(error != null ? new OhRemoteAdError(error) : null);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onAdReceived(OhInterstitialAdLoader loader, List<? extends OhInterstitialAd> list) {
        Preconditions.checkNotNull(loader, StringDecoder.decode(""));
        Preconditions.checkNotNull(list, StringDecoder.decode(""));
        StringDecoder.decode("");
        StringDecoder.decode("");
        // An empty list leads to no call on the callback.
        if (!list.isEmpty()) {
            try {
                OhInterstitialAd ad = list.get(0);
                IBinder binder = callback.asBinder();
                callback.registerCallback(new InterstitialAdWrapper(ad, binder));
            } catch (Throwable th) {
            }
        }
    }

    public InterstitialAdLoadCallbackAdapter(RemoteAdCallback remoteAdCallback) {
        this.callback = remoteAdCallback;
    }
}
