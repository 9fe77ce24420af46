/* Stand-in for the ad networks: one request, answered with a placeholder native ad or no fill. */
package com.oh.ad.adapter.placeholder;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AdUnit;
import com.lorvono.landroids.acts.support.VendorConfig;
import com.oh.ad.core.base.OhAdError;

import java.util.Collections;

public final class PlaceholderAdUnit extends AdUnit {
    public final VendorConfig vendorConfig;

    public PlaceholderAdUnit(VendorConfig vendorConfig, AdConfig2 source) {
        super(source);
        this.vendorConfig = vendorConfig;
    }

    @Override
    public void load(int loadMode, Activity activity, ViewGroup container) {
        handler.post(() -> {
            if (PlaceholderAdNetwork.fills(vendorConfig)) {
                performAdsLoaded(Collections.singletonList(new PlaceholderNativeAd(source)));
            } else {
                performLoadFailed(3, OhAdError.Companion.fromCode(OhAdError.CODE_VENDOR_RET_AD_EMPTY));
            }
        });
    }
}
