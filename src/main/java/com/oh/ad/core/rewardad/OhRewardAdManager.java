/*
 * Manages the reward ad type as one eager singleton. It registers AdType.REWARD with
 * BaseAdManager, gives each placement its own OhRewardAdLoader, and narrows generic ads to
 * OhRewardAd.
 */
package com.oh.ad.core.rewardad;

import com.lorvono.landroids.acts.support.AdType;
import com.lorvono.landroids.acts.support.BaseAdManager;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.Strings;
import com.oh.ad.core.base.OhRewardAd;

import java.util.ArrayList;
import java.util.List;

public final class OhRewardAdManager extends BaseAdManager<OhRewardAd, OhRewardAdLoader> {
    public static final String TAG = Strings.decrypt("");
    public static final OhRewardAdManager INSTANCE;


    @Override
    public List<OhRewardAd> convertOhAds(List<? extends ExpiringAd> list) {
        Intrinsics.checkParameterIsNotNull(list, Strings.decrypt(""));
        Intrinsics.stringPlus(Strings.decrypt(""), list);
        List<OhRewardAd> rewardAds = new ArrayList<OhRewardAd>();
        for (ExpiringAd ad : list) {
            if (ad instanceof OhRewardAd) {
                rewardAds.add((OhRewardAd) ad);
                continue;
            }
            // ads of any other type are not handed out and get released
            ad.release();
        }
        return rewardAds;
    }

    @Override
    public OhRewardAdLoader createLoaderWithPlacement(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
        Intrinsics.stringPlus(Strings.decrypt(""), placement);
        return new OhRewardAdLoader(placement);
    }

    public OhRewardAdManager() {
        super(AdType.REWARD);
    }

    static {
        // Created when the class is first loaded, so INSTANCE is set before any static use.
        INSTANCE = new OhRewardAdManager();
    }
}
