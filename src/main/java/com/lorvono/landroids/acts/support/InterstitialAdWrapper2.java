/*
 * Presents a native ad as an interstitial: clicks on the native ad are forwarded to
 * performAdClicked, show launches OhInterstitialAdActivity at most once per wrapper, and
 * releaseImpl releases the native ad. The static current field points at the wrapper from show
 * until release.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;

import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.base.OhNativeAd;
import com.oh.ad.core.interstitialad.adapter.OhInterstitialAdActivity;

public final class InterstitialAdWrapper2 extends OhInterstitialAd {
    /**
     * One slot shared by all wrappers, so a later show replaces an earlier wrapper here.
     */
    public static InterstitialAdWrapper2 current;
    public final OhNativeAd nativeAd;
    public boolean shown;

    @Override
    public void releaseImpl() {
        ExpiringAd ohExpiringAd = this.nativeAd;
        if (ohExpiringAd != null) {
            ohExpiringAd.release();
        }
        current = null;
    }

    @Override
    public void show(Activity activity) {
        // A second call returns early, so the ad activity starts once per wrapper.
        if (this.shown) {
            return;
        }
        this.shown = true;
        current = this;
        this.nativeAd.setNativeAdClickedAction(new Function1<OhNativeAd, NoResult>() {
            @Override
            public NoResult invoke(OhNativeAd ohNativeAd) {
                InterstitialAdWrapper2.this.performAdClicked();
                return NoResult.INSTANCE;
            }
        });
        if (activity != null) {
            activity.startActivity(new Intent(activity, OhInterstitialAdActivity.class));
            // Zero for both animation resources switches to the ad activity without animation.
            activity.overridePendingTransition(0, 0);
            return;
        }
        // Without an activity, launch from the AppBootstrap context with the given flags added.
        Intent intent = new Intent(AppBootstrap.INSTANCE.getContext(), OhInterstitialAdActivity.class);
        intent.addFlags(872480768);
        AppBootstrap.INSTANCE.getContext().startActivity(intent);
    }

    public InterstitialAdWrapper2(final OhNativeAd ohNativeAd) {
        // ohNativeAd is dereferenced here, so a null argument throws NullPointerException.
        super(ohNativeAd.getVendorConfig());
        this.nativeAd = ohNativeAd;
        this.nativeAd.setNativeAdClickedAction(
                new Function1<OhNativeAd, NoResult>() {
                    @Override
                    public NoResult invoke(OhNativeAd it) {
                        InterstitialAdWrapper2.this.performAdClicked();
                        return NoResult.INSTANCE;
                    }
                }
        );
    }
}
