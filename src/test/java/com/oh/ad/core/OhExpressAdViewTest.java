package com.oh.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.TrackerHub;
import com.oh.ad.adapter.placeholder.PlaceholderNativeAd;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdManager;
import com.oh.ad.core.expressad.OhExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OhExpressAdViewTest {

    @Test
    public void viewWhosePlacementCannotLoadShowsAPooledAdOfItsExtraPlacement() {
        OhAds.INSTANCE.init(RuntimeEnvironment.getApplication(), new OhAds.InitOptions("store"));
        OhExpressAdManager.INSTANCE.activePlacementInProcess("express_pool");
        ArrayList<ExpiringAd> pool = new ArrayList<>();
        pool.add(new PlaceholderNativeAd(new AdConfig2("vendor", "unit-1", null)));
        TrackerHub.pendingEvents.put("express_pool", pool);
        List<Integer> errors = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OhExpressAdView view = new OhExpressAdView(activity, "express_off", false);
        view.setExtraPlacement("express_pool");
        view.setExpressAdViewListener(new OhExpressAdView.ExpressAdViewListener() {
            @Override public void onAdClicked(OhExpressAdView v, OhExpressAd ad) { }
            @Override public void onAdClosed(OhExpressAdView v, OhExpressAd ad) { }
            @Override public void onAdFailed(OhExpressAdView v, OhAdError error) { errors.add(error.getCode()); }
            @Override public void onAdFirstViewed(OhExpressAdView v, OhExpressAd ad) { }
            @Override public void onAdSwitched(OhExpressAdView v, OhExpressAd ad) { }
        });

        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
        ShadowLooper.idleMainLooper();
        view.switchAd();
        ShadowLooper.idleMainLooper();

        assertTrue(errors.isEmpty());
        assertTrue(pool.isEmpty());
        TextView title = view.findViewById(R.id.title_label);
        assertEquals("Ad", title.getText().toString());
    }
}
