package com.oh.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AdConfigRepository;
import com.lorvono.landroids.acts.support.AdUnitConfig;
import com.lorvono.landroids.acts.support.AppContext;
import com.oh.ad.adapter.placeholder.PlaceholderNativeAd;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.nativead.OhNativeAdView;
import com.oh.ad.core.base.OhSplashAd;
import com.oh.ad.core.splashad.OhSplashAdLoader;
import com.oh.ad.core.splashad.OhSplashAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OhSplashAdLoaderTest {
    private final List<String> events = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        OhAds.InitOptions options = new OhAds.InitOptions(null);
        options.channel = "store";
        options.analytics = (name, params) -> events.add(name + " " + String.join(",", params));
        OhAds.INSTANCE.init(RuntimeEnvironment.getApplication(), options);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    private OhSplashAdLoader.OhSplashAdListener listener() {
        return new OhSplashAdLoader.OhSplashAdListener() {
            @Override public void onAdReceived(OhSplashAd ad) { events.add("received"); }
            @Override public void onAdDisplayed(OhSplashAd ad) { events.add("displayed"); }
            @Override public void onAdClicked(OhSplashAd ad) { }
            @Override public void onAdDismissed(OhSplashAd ad) { }
            @Override public void onAdFailed(OhAdError error) { errors.add(error.getCode()); }
        };
    }

    private AdConfig2 configure(String placement) {
        AdConfig2 source = new AdConfig2("vendor", "unit-1", null);
        AdConfigRepository.configCache.put(placement, new AdUnitConfig(Collections.singletonList(
                new AdUnitConfig.AdGroup(Collections.singletonList(source), 1, 0))));
        OhSplashAdManager.INSTANCE.activePlacementInProcess(placement);
        return source;
    }

    @Test
    public void splashOfAnActivePlacementTriesItsSourceAndEndsWithNoAdWhenNoneFills() {
        configure("splash_a");

        OhSplashAdManager.INSTANCE.createLoaderWithPlacement("splash_a").load(activity, container, listener());

        assertEquals(Collections.singletonList(OhAdError.CODE_PLACEMENT_NO_AD), errors);
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("ad_load_start")));
    }

    @Test
    public void splashOfAnInactivePlacementFailsAtOnce() {
        new OhSplashAdLoader("splash_off").load(activity, container, listener());

        assertEquals(Collections.singletonList(OhAdError.CODE_ACTIVE_ERROR), errors);
    }

    @Test
    public void splashOfAnActivePlacementWithoutConfigFails() {
        OhSplashAdManager.INSTANCE.activePlacementInProcess("splash_unconfigured");

        new OhSplashAdLoader("splash_unconfigured").load(activity, container, listener());

        assertEquals(Collections.singletonList(OhAdError.CODE_CONFIG_ERROR), errors);
    }

    @Test
    public void sourceThatReachedItsDailyShowLimitIsNotLoaded() {
        AdConfig2 source = configure("splash_b");
        source.showLimit = 1;
        OhNativeAdView.ViewBinder binder = new OhNativeAdView.ViewBinder(R.layout.oh_ad_native_express_template);
        binder.titleId = R.id.title_label;
        binder.primaryId = R.id.big_image_view;
        new OhNativeAdView(activity, binder).fillNativeAd(new PlaceholderNativeAd(source));
        events.clear();

        new OhSplashAdLoader("splash_b").load(activity, container, listener());

        assertEquals(Collections.singletonList(OhAdError.CODE_PLACEMENT_NO_AD), errors);
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("ad_load_result") && e.contains("result,4")));
    }
}
