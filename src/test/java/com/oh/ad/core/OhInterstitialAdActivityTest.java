package com.oh.ad.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AppContext;
import com.oh.ad.adapter.placeholder.PlaceholderNativeAd;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.interstitialad.OhInterstitialAdManager;
import com.oh.ad.core.interstitialad.adapter.OhInterstitialAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OhInterstitialAdActivityTest {

    @Test
    public void nativeAdShownAsInterstitialIsDisplayedAndClosed() {
        OhAds.INSTANCE.init(RuntimeEnvironment.getApplication(), new OhAds.InitOptions("store"));
        List<String> events = new ArrayList<>();
        OhInterstitialAd ad = OhInterstitialAdManager.INSTANCE.convertOhAds(
                Collections.singletonList(new PlaceholderNativeAd(new AdConfig2("vendor", "unit-1", null)))).get(0);
        ad.setInterstitialAdListener(new OhInterstitialAd.OhInterstitialAdListener() {
            @Override public void onAdDisplayed() { events.add("displayed"); }
            @Override public void onAdDisplayFailed(OhAdError error) { events.add("failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ad.show(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OhInterstitialAdActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<OhInterstitialAdActivity> controller =
                Robolectric.buildActivity(OhInterstitialAdActivity.class, started).setup();
        OhInterstitialAdActivity screen = controller.get();
        assertEquals("Ad", ((TextView) screen.findViewById(R.id.title_label)).getText().toString());

        screen.findViewById(R.id.close_view).performClick();
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("displayed", "closed"), events);
    }
}
