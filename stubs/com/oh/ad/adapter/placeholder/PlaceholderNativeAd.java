/* Stand-in for the ad networks: a native ad whose content is the word "Ad" on a solid view. */
package com.oh.ad.adapter.placeholder;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.oh.ad.core.base.OhNativeAd;
import com.oh.ad.core.nativead.OhNativeAdView;

import java.util.ArrayList;
import java.util.List;

public final class PlaceholderNativeAd extends OhNativeAd {
    public final ArrayList<View> registeredViews = new ArrayList<>();

    public PlaceholderNativeAd(AdConfig2 config) {
        super(config);
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getBody() {
        return "";
    }

    @Override
    public String getCallToAction() {
        return "";
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void fillContentExtra(OhNativeAdView parentView) {
        FrameLayout primary = parentView.getAdPrimaryView();
        if (primary != null) {
            primary.removeAllViews();
            primary.addView(PlaceholderAdNetwork.createAdView(parentView.getContext()),
                    new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    public void registerImpl(OhNativeAdView adView, List<? extends View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> performAdClick());
            registeredViews.add(view);
        }
    }

    @Override
    public void unregisterImpl() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    @Override
    public void releaseImpl() {
        unregisterImpl();
    }
}
