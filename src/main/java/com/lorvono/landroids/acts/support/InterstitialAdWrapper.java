package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.os.IBinder;
import android.os.RemoteException;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.remoteinterstitial.OhRemoteAdError;

/**
 * Hands an interstitial ad of this process to another process: that process registers its callback, shows
 * (transaction cancel), asks whether the ad expired (transaction isActive) and releases it.
 */
public final class InterstitialAdWrapper extends RemoteTaskService.Stub {
    public final OhInterstitialAd ad;
    public final IBinder clientBinder;
    public RemoteInterstitialCallback callback;

    public InterstitialAdWrapper(OhInterstitialAd ad, IBinder clientBinder) {
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        this.ad = ad;
        this.clientBinder = clientBinder;
        ad.setInterstitialAdListener(new OhInterstitialAd.OhInterstitialAdListener() {
            @Override
            public void onAdDisplayed() {
                RemoteInterstitialCallback callback = InterstitialAdWrapper.this.callback;
                try {
                    if (callback != null) callback.onAdDisplayed();
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onAdDisplayFailed(OhAdError error) {
                RemoteInterstitialCallback callback = InterstitialAdWrapper.this.callback;
                try {
                    if (callback != null) callback.onAdError(new OhRemoteAdError(error));
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onAdClicked() {
                RemoteInterstitialCallback callback = InterstitialAdWrapper.this.callback;
                try {
                    if (callback != null) callback.onAdClicked();
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onAdClosed() {
                RemoteInterstitialCallback callback = InterstitialAdWrapper.this.callback;
                try {
                    if (callback != null) callback.onAdClosed();
                } catch (Throwable ignored) {
                }
            }
        });
    }

    @Override
    public void register(RemoteInterstitialCallback callback) throws RemoteException {
        this.callback = callback;
    }

    @Override
    public void cancel() throws RemoteException {
        AppBootstrap.mainHandler.post(() -> {
            Activity activity = AppBootstrap.currentActivity;
            ad.show(activity);
        });
    }

    @Override
    public boolean isActive() throws RemoteException {
        return ad.isExpired();
    }

    @Override
    public void release() throws RemoteException {
        callback = null;
        AppBootstrap.mainHandler.post(ad::release);
    }
}
