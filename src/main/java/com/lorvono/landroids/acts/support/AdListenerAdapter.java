/*
 * Passes interstitial ad events from the OhInterstitialAd listener interface to a
 * RemoteInterstitialCallback. Displayed, display-failed, closed and clicked events are each
 * forwarded one to one. Every forwarding call is wrapped so that any Throwable raised by the
 * callback is printed and swallowed, and it never propagates back to the caller of the listener.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.remoteinterstitial.OhRemoteAdError;

public final class AdListenerAdapter implements OhInterstitialAd.OhInterstitialAdListener {
    /**
     * Receives every forwarded event. It is set once in the constructor and, being final, never
     * reassigned.
     */
    public final RemoteInterstitialCallback delegate;

    public AdListenerAdapter(RemoteInterstitialCallback callback) {
        this.delegate = callback;
    }

    @Override // com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener
    public void onAdDisplayed() {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        Strings.decode("");
        if (appFlags == null) {
            throw null;
        }
        try {
            // The callback's own exceptions stop here, so a failing delegate cannot interrupt
            // whoever fired the event.
            this.delegate.onAdDisplayed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener
    public void onAdDisplayFailed(OhAdError error) {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        Strings.decode("");
        if (appFlags == null) {
            throw null;
        }
        try {
            // A null error is replaced by code 16001 before conversion, so the callback always
            // receives a newly built OhRemoteAdError. A non-null error is rebuilt through fromCode
            // from its own code, so only the code survives the conversion.
            this.delegate.onAdError(new OhRemoteAdError(OhAdError.Companion.fromCode(error == null ? 16001 : error.getCode())));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener
    public void onAdClosed() {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        Strings.decode("");
        if (appFlags == null) {
            throw null;
        }
        try {
            this.delegate.onAdClosed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener
    public void onAdClicked() {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        Strings.decode("");
        if (appFlags == null) {
            throw null;
        }
        try {
            this.delegate.onAdClicked();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
