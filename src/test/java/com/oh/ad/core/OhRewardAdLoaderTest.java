package com.oh.ad.core;

import static org.junit.Assert.assertEquals;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AdConfigRepository;
import com.lorvono.landroids.acts.support.AdUnitConfig;
import com.lorvono.landroids.acts.support.AppContext;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhRewardAd;
import com.oh.ad.core.rewardad.OhRewardAdLoader;
import com.oh.ad.core.rewardad.OhRewardAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OhRewardAdLoaderTest {

    @Test
    public void rewardLoadTriesTheSourceOfItsPlacementAndEndsWithNoAd() {
        OhAds.INSTANCE.init(RuntimeEnvironment.getApplication(), new OhAds.InitOptions("store"));
        AdConfigRepository.configCache.put("reward_a", new AdUnitConfig(Collections.singletonList(
                new AdUnitConfig.AdGroup(Collections.singletonList(new AdConfig2("vendor", "unit-1", null)), 1, 0))));
        OhRewardAdManager.INSTANCE.activePlacementInProcess("reward_a");
        List<String> results = new ArrayList<>();

        OhRewardAdManager.INSTANCE.createLoaderWithPlacement("reward_a").load(1, null, new OhRewardAdLoader.RewardAdLoadListener() {
            @Override public void onAdReceived(OhRewardAdLoader loader, List<? extends OhRewardAd> list) { results.add("ads " + list.size()); }
            @Override public void onAdFinished(OhRewardAdLoader loader, OhAdError error) { results.add("finished " + (error == null ? null : error.getCode())); }
        });
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("finished " + OhAdError.CODE_PLACEMENT_NO_AD), results);
    }
}
