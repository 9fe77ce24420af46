/*
 * Loads reward ads for one placement. load passes the count and activity to the AdLoader2 base
 * loading routine, with a LoaderCallback as its listener. That callback runs each delivered ad
 * list through OhRewardAdManager.convertOhAds and forwards it with this loader as the source.
 */
package com.oh.ad.core.rewardad;

import android.app.Activity;

import com.lorvono.landroids.acts.support.AdLoader2;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.Strings;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhRewardAd;

import java.util.List;

public final class OhRewardAdLoader extends AdLoader2 {
    public OhRewardAdLoader(String placement) {
        super(placement);
        Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
    }


    public final void load(int count, Activity activity, RewardAdLoadListener listener) {
        // Only the listener is checked for null; the activity is passed on unchecked.
        Intrinsics.checkParameterIsNotNull(listener, Strings.decrypt(""));
        internalLoad(count, activity, null, new LoaderCallback(listener, this));
    }


    /**
     * Receives batches of reward ads, then a finish call carrying an OhAdError.
     */
    public interface RewardAdLoadListener {
        void onAdReceived(OhRewardAdLoader loader, List<? extends OhRewardAd> list);

        void onAdFinished(OhRewardAdLoader loader, OhAdError ohAdError);
    }

    /**
     * Adapts the base loader's generic callback to the reward-typed listener, keeping the typed
     * loader so it can be reported as the source.
     */
    private static final class LoaderCallback implements AdLoader2.OhAdLoadListener {
        private final RewardAdLoadListener listener;
        private final OhRewardAdLoader loader;

        @Override
        public void onAdReceived(AdLoader2 source, List<? extends ExpiringAd> list) {
            Intrinsics.checkParameterIsNotNull(source, Strings.decrypt(""));
            Intrinsics.checkParameterIsNotNull(list, Strings.decrypt(""));
            // Ads that are not OhRewardAd are released by convertOhAds and not forwarded, so the
            // listener can get fewer ads than were delivered, or an empty list.
            listener.onAdReceived(loader, OhRewardAdManager.INSTANCE.convertOhAds(list));
        }

        @Override
        public void onAdFinished(AdLoader2 source, OhAdError errorCode) {
            Intrinsics.checkParameterIsNotNull(source, Strings.decrypt(""));
            // The error is passed through unchanged; only the source is swapped for the typed
            // loader.
            listener.onAdFinished(loader, errorCode);
        }

        public LoaderCallback(RewardAdLoadListener listener, OhRewardAdLoader loader) {
            super();
            this.listener = listener;
            this.loader = loader;
        }
    }
}
