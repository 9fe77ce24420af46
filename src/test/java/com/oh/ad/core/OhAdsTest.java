package com.oh.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.lorvono.landroids.acts.support.AppBootstrap;
import com.lorvono.landroids.acts.support.AppContext;
import com.oh.ad.core.analytics.OhAdAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OhAdsTest {

    @Test
    public void initSetsUpTheAdCoreAndHandsItsEventsToTheAppsAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        OhAds.InitOptions options = new OhAds.InitOptions(null);
        options.channel = "store";
        options.debugMode = false;
        options.analytics = (name, params) -> events.add(name + Arrays.toString(params));

        OhAds.INSTANCE.init(app, options);
        OhAdAnalytics.INSTANCE.logEvent("ad_viewed", "placement", "home");

        assertEquals(Arrays.asList("ad_viewed[placement, home]"), events);
        assertSame(app, AppBootstrap.INSTANCE.getContext());
        assertFalse(OhAds.INSTANCE.isNatureUser());
    }
}
