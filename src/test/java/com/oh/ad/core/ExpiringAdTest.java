package com.oh.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AppBootstrap;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.NoResult;
import com.oh.ad.adapter.placeholder.PlaceholderNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpiringAdTest {

    @Test
    public void adExpiresAfterItsCacheTimeUnlessReleased() {
        OhAds.INSTANCE.init(RuntimeEnvironment.getApplication(), new OhAds.InitOptions("store"));
        AdConfig2 config = new AdConfig2("vendor", "unit-1", null);
        config.cacheSeconds = 60;
        List<ExpiringAd> expired = new ArrayList<>();
        PlaceholderNativeAd kept = new PlaceholderNativeAd(config);
        kept.setAdExpiredAction(ad -> {
            expired.add(ad);
            return NoResult.INSTANCE;
        });
        PlaceholderNativeAd released = new PlaceholderNativeAd(config);
        released.setAdExpiredAction(ad -> {
            expired.add(ad);
            return NoResult.INSTANCE;
        });
        released.release();

        shadowOf(AppBootstrap.backgroundLooper).idleFor(Duration.ofSeconds(59));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kept.isExpired());

        shadowOf(AppBootstrap.backgroundLooper).idleFor(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.isExpired());
        assertEquals(1, expired.size());
        assertEquals(kept, expired.get(0));
    }
}
