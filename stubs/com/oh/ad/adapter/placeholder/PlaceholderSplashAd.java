/* Stand-in for the ad networks: a splash ad that shows the word "Ad" on a solid view, or has no fill. */
package com.oh.ad.adapter.placeholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.VendorConfig;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhSplashAd;

public final class PlaceholderSplashAd extends OhSplashAd {
    public static final long SHOW_MILLIS = 3000L;
    public final VendorConfig vendorConfig;
    public View adView;

    public PlaceholderSplashAd(VendorConfig vendorConfig, AdConfig2 config) {
        super(config);
        this.vendorConfig = vendorConfig;
    }

    @Override
    public void loadImpl(Activity activity, ViewGroup container, boolean requestFullScreen) {
        handler.post(() -> {
            if (!PlaceholderAdNetwork.fills(vendorConfig)) {
                performLoadFailed(3, OhAdError.Companion.fromCode(OhAdError.CODE_VENDOR_RET_AD_EMPTY));
                return;
            }
            performAdReceived(this);
            adView = PlaceholderAdNetwork.createAdView(activity);
            adView.setOnClickListener(v -> {
                performAdClicked(this);
                performAdDismissed(this);
            });
            container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
            performAdDisplayed(this);
            handler.postDelayed(() -> performAdDismissed(this), SHOW_MILLIS);
        });
    }

    @Override
    public void cancelLoadImpl() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void releaseImpl() {
        handler.removeCallbacksAndMessages(null);
    }
}
