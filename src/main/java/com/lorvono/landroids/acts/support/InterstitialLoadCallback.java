/*
 * Exposes an interstitial ad loader through a service stub. Both cancel and setListener hand their
 * loader calls to runOnMainThread, so the loader is only touched from the main thread, whatever
 * thread the stub call arrives on.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.interstitialad.OhInterstitialAdLoader;

public final class InterstitialLoadCallback extends ICancelService.Stub {

    public final OhInterstitialAdLoader loader;

    public InterstitialLoadCallback(OhInterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void cancel() {
        UiThreadKt.runOnMainThread(new ResultProvider<NoResult>() {
            @Override
            public NoResult invoke() {
                loader.cancel();
                return NoResult.INSTANCE;
            }
        });
    }

    @Override
    public void setListener(final RemoteAdCallback listener) {
        // Logger instance check; the message itself is not logged.
        OhAdsLog logger = OhAdsLog.INSTANCE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (logger == null) {
            throw null;
        }

        // A null listener starts no load at all. A non-null listener triggers a load whose results
        // are reported back to it.
        if (listener == null) return;

        UiThreadKt.runOnMainThread(new ResultProvider<NoResult>() {
            @Override
            public NoResult invoke() {
                // The adapter turns the loader's callbacks into calls on the remote listener.
                loader.load(1, null, new InterstitialAdLoadCallbackAdapter(listener));
                return NoResult.INSTANCE;
            }
        });
    }
}
