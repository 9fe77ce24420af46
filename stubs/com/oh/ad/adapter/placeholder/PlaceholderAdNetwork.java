/*
 * Stand-in for the ad networks (their SDKs are not part of this build): a request is filled with one plain
 * placeholder ad - a solid view with the word "Ad" - or with no ad when the vendor's config says "fill": false.
 * Nothing here passes a key, purchase or ad-free check.
 */
package com.oh.ad.adapter.placeholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AdUnit;
import com.lorvono.landroids.acts.support.MapUtils;
import com.lorvono.landroids.acts.support.VendorConfig;
import com.oh.ad.core.base.OhSplashAd;

public final class PlaceholderAdNetwork {
    public static final String KEY_FILL = "fill";

    private PlaceholderAdNetwork() {
    }

    /** Adapter of native, express, interstitial placements. */
    public static AdUnit create(VendorConfig vendorConfig, AdConfig2 config) {
        return new PlaceholderAdUnit(vendorConfig, config);
    }

    /** Adapter of splash placements. */
    public static OhSplashAd createSplash(VendorConfig vendorConfig, AdConfig2 config) {
        return new PlaceholderSplashAd(vendorConfig, config);
    }

    static boolean fills(VendorConfig vendorConfig) {
        return vendorConfig == null || MapUtils.getBoolean(vendorConfig.values, true, KEY_FILL);
    }

    static View createAdView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
