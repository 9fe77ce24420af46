package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.interstitialad.adapter.OhInterstitialAdActivity;

/** Shows an express ad as an interstitial in OhInterstitialAdActivity. */
public final class ExpressInterstitialAdWrapper extends OhInterstitialAd {
    public static ExpressInterstitialAdWrapper current;
    public final OhExpressAd ad;
    public boolean shown;

    public ExpressInterstitialAdWrapper(final OhExpressAd ohExpressAd) {
        super(ohExpressAd.getVendorConfig());
        this.ad = ohExpressAd;
        this.ad.setExpressAdListener$libadcore_release(new OhExpressAd.OhExpressAdListener() {
            @Override
            public void onAdFailed(OhExpressAd ad, OhAdError error) {
                ExpressInterstitialAdWrapper.this.performAdDisplayFailed(error);
            }

            @Override
            public void onAdViewed(OhExpressAd ad) {
            }

            @Override
            public void onAdClicked(OhExpressAd ad) {
                ExpressInterstitialAdWrapper.this.performAdClicked();
            }

            @Override
            public void onAdClosed(OhExpressAd ad) {
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (this.shown) {
            return;
        }
        this.shown = true;
        current = this;
        if (activity != null) {
            activity.startActivity(new Intent(activity, OhInterstitialAdActivity.class));
            activity.overridePendingTransition(0, 0);
            return;
        }
        Intent intent = new Intent(AppBootstrap.INSTANCE.getContext(), OhInterstitialAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppBootstrap.INSTANCE.getContext().startActivity(intent);
    }

    @Override
    public void releaseImpl() {
        this.ad.release();
        if (current == this) {
            current = null;
        }
    }
}
