/*
 * Loads ads for one placement as a waterfall over configured groups of sources. loadAds fetches
 * the placement's config and starts at group 0, and loadGroup then starts up to the group's count
 * of sources in parallel through loadAd. Each started ad's completion callback calls loadAd again
 * with the next source index, so that slot moves on to an untried source. When a group's sources
 * run out and nothing is pending, the next group is entered. When groups run out, the loader is
 * stopped, or the network is down, the listener gets an error. The lists requestedIndexes,
 * triedPositions and pendingAds carry the state between these calls.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.ViewGroup;

import com.oh.ad.core.base.OhAdError;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AdChainLoader {

    public static final String tag = StringDecoder.decode("");
    /**
     * Checked by loadAds, loadGroup and loadAd; once true, no new group is started, and the chain
     * ends with an error after pending ads finish.
     */
    public boolean stopped;
    public ViewGroup container;
    public Listener listener;
    public Activity activity;
    public final String placeId;
    /**
     * Group indexes already entered since the last loadAds; a repeated index makes loadGroup skip
     * ahead to the next group instead of starting it twice.
     */
    public ArrayList<Integer> requestedIndexes;
    /**
     * Source indexes of the current group already tried; cleared when a group starts, so parallel
     * slots never start the same source twice.
     */
    public ArrayList<Integer> triedPositions;
    /**
     * Ads started and not yet reported back through their callback; moving to the next group waits
     * until this list is empty.
     */
    public final ArrayList<AdUnit> pendingAds;

    /**
     * Tries one source for one slot; positionIndex names the slot and stays fixed as the chain
     * advances. Example with four sources and count 2: loadGroup starts sources 0 and 1. When 0
     * finishes, its callback calls loadAd with 1, which is already tried, so 2 starts. When 1
     * finishes, 2 is tried, so 3 starts. Later calls reach index 4, past the end, and the group
     * ends once nothing is pending.
     */
    public final void loadAd(List<AdUnitConfig.AdGroup> groups, int groupIndex, int positionIndex, int sourceIndex,
            int loadMode) {
        DebugChecker debugChecker = DebugChecker.INSTANCE;
        StringBuilders.log("", "", "");
        // Stopped with nothing in flight: hand over to loadGroup, which ends the chain with the
        // stopped error.
        if (this.stopped && this.pendingAds.isEmpty()) {
            loadGroup(groups, groupIndex + 1, loadMode);
            return;
        }
        // Skips sources another slot has already started; the recursion continues until it reaches
        // an untried index or the end of the list.
        if (this.triedPositions.contains(sourceIndex)) {
            DebugChecker debugChecker2 = DebugChecker.INSTANCE;
            StringBuilders.log("", "", "");
            loadAd(groups, groupIndex, positionIndex, sourceIndex + 1, loadMode);
            return;
        }
        this.triedPositions.add(Integer.valueOf(sourceIndex));
        List<AdConfig2> list = groups.get(groupIndex).sources;
        // End of the list for this slot; only the slot that finishes last, seeing pendingAds
        // empty, moves on to the next group.
        if (sourceIndex >= list.size()) {
            if (this.pendingAds.isEmpty()) {
                loadGroup(groups, groupIndex + 1, loadMode);
            }
            DebugChecker debugChecker3 = DebugChecker.INSTANCE;
            StringBuilders.log("", "", "");
            return;
        }
        // Source 0 skips this check; later sources need an active connection, and when offline the
        // slot stops, handing over to the next group only if nothing else is pending.
        if (sourceIndex >= 1) {
            Context context = AppBootstrap.INSTANCE.getContext();
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            ConnectivityManager manager = null;
            try {
                Object systemService = context.getSystemService(StringDecoder.decode(""));
                if (systemService == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                manager = (ConnectivityManager) systemService;
            } catch (SecurityException e) {
                // treated as no connection
            }
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                if (this.pendingAds.isEmpty()) {
                    loadGroup(groups, groupIndex + 1, loadMode);
                }
                DebugChecker debugChecker4 = DebugChecker.INSTANCE;
                StringBuilders.log("", "", "");
                return;
            }
        }
        AdConfig2 adConfig2 = list.get(sourceIndex);
        Intrinsics.checkNotNullParameter(adConfig2, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adConfig2, StringDecoder.decode(""));
        // The adapter class name and the vendor config both come from the unit id; if either is
        // missing, the ad becomes a FallbackAdUnit, or an exception is thrown when debuggable.
        String adapterClassName = AppBootstrap.INSTANCE.mapKeyToValue(adConfig2.adUnitId);
        VendorConfig vendorConfig = AppBootstrap.INSTANCE.getVendorConfig(adConfig2.adUnitId);
        AdUnit createdAd = null;
        if (adapterClassName != null && vendorConfig != null) {
            // Creates the ad through the adapter's static factory method.
            try {
                Intrinsics.checkNotNullParameter(adapterClassName, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(vendorConfig, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(adConfig2, StringDecoder.decode(""));
                Class<?> adapterClass = Class.forName(adapterClassName);
                Intrinsics.checkNotNullExpressionValue(adapterClass, StringDecoder.decode(""));
                Method method = adapterClass.getMethod(StringDecoder.decode(""), VendorConfig.class, AdConfig2.class);
                Intrinsics.checkNotNullExpressionValue(method, StringDecoder.decode(""));
                Object result = method.invoke(null, vendorConfig, adConfig2);
                if (result instanceof AdUnit) {
                    createdAd = (AdUnit) result;
                }
            } catch (Throwable e) {
                // handled below like a missing adapter
            }
            if (createdAd == null) {
                // A failed reflective creation throws only when both the debug mode flag and the
                // debuggable check hold; otherwise a FallbackAdUnit keeps the chain going.
                if (AppBootstrap.debugMode && DebugChecker.INSTANCE.isDebuggable()) {
                    throw new RuntimeException(StringDecoder.decode("") + adapterClassName + StringDecoder.decode(""));
                }
                createdAd = new FallbackAdUnit(adConfig2);
            }
        } else {
            if (DebugChecker.INSTANCE.isDebuggable()) {
                throw new RuntimeException(Intrinsics.stringPlus(StringDecoder.decode(""), adConfig2.adUnitId));
            }
            createdAd = new FallbackAdUnit(adConfig2);
        }
        DebugChecker debugChecker5 = DebugChecker.INSTANCE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String str = createdAd.source.adUnitId;
        // A source the limiter rejects is tracked as a load with result code 4 and zero duration.
        // It is never added to pendingAds, and the slot moves straight on to the next source.
        if (!AdDisplayLimiter.INSTANCE.canLoad(adConfig2)) {
            AnalyticsHub.CollectionUtils.trackLoad(createdAd, groupIndex, positionIndex);
            AnalyticsHub.CollectionUtils.trackLoadResult(createdAd, groupIndex, positionIndex, 4, 0L);
            loadAd(groups, groupIndex, positionIndex, sourceIndex + 1, loadMode);
            return;
        }
        // Added before loading starts, so loadGroup and the end-of-list checks treat it as in
        // flight until the callback removes it.
        this.pendingAds.add(createdAd);
        final AdUnit adUnit = createdAd;

        // Completion callback that captures this call's indexes; it ignores the returned ads and
        // the error, removes the finished ad from pendingAds and advances the same slot to
        // sourceIndex + 1.
        final class LoadCallback extends Lambda implements Function3<AdUnit, List<? extends ExpiringAd>, OhAdError, NoResult> {

            LoadCallback() {
                super(3);
            }

            @Override
            public NoResult invoke(AdUnit finishedAd, List<? extends ExpiringAd> ads, OhAdError ohAdError) {
                Intrinsics.checkNotNullParameter(finishedAd, StringDecoder.decode(""));
                DebugChecker debugChecker = DebugChecker.INSTANCE;
                StringDecoder.decode("");
                StringDecoder.decode("");
                String str = AdChainLoader.this.placeId;
                StringBuilders.log("", "", "");
                String str2 = adUnit.source.adUnitId;
                StringDecoder.decode("");
                AdChainLoader.this.pendingAds.remove(finishedAd);
                AdChainLoader.this.loadAd(groups, groupIndex, positionIndex, sourceIndex + 1, loadMode);
                return NoResult.INSTANCE;
            }
        }

        LoadCallback callback = new LoadCallback();
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
        createdAd.callback = callback;
        Activity currentActivity = this.activity;
        ViewGroup currentContainer = this.container;
        DebugChecker debugChecker6 = DebugChecker.INSTANCE;
        StringDecoder.decode("");
        // Only an ad in state 0 is started here; it moves to state 1 and records its start time
        // and indexes, which the tracking calls use.
        if (createdAd.state == 0) {
            createdAd.state = 1;
            createdAd.startTime = System.currentTimeMillis();
            createdAd.groupIndex = groupIndex;
            createdAd.positionIndex = positionIndex;
            DebugChecker debugChecker7 = DebugChecker.INSTANCE;
            StringDecoder.decode("");
            Intrinsics.stringPlus(createdAd.source.buildKey(), StringDecoder.decode(""));
            AnalyticsHub.CollectionUtils.trackLoad(createdAd, groupIndex, positionIndex);
            createdAd.load(loadMode, currentActivity, currentContainer);
            Handler handler = createdAd.handler;
            // The timeout runs on the ad's own handler; for example, a configured 200 ms gives a
            // 3000 ms delay, while 800 ms stays 800 ms.
            Runnable runnable = () -> AdUnit.onLoadTimeout(adUnit);
            // values below 500 fall back to a 3000 ms delay
            int delay = createdAd.source.timeoutMillis;
            handler.postDelayed(runnable, delay >= 500 ? delay : 3000L);
        }
    }

    /**
     * Enters group i, passing the load mode i2 through to loadAd. Returns at once while any ad is
     * pending, so a group is only ever started when no ad is in flight.
     */
    public final void loadGroup(List<AdUnitConfig.AdGroup> list, int i, int i2) {
        DebugChecker debugChecker = DebugChecker.INSTANCE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!this.pendingAds.isEmpty()) {
            return;
        }
        // An index already requested, or a group with no sources, falls through to the recursive
        // call for i + 1.
        if (!this.requestedIndexes.contains(i)) {
            this.requestedIndexes.add(Integer.valueOf(i));
            if (this.stopped) {
                Listener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onError(OhAdError.Companion.create(13003, StringDecoder.decode("")));
                }
                return;
            }
            // Past the last group, all groups have been used up, so error 13003 is reported.
            if (i >= list.size()) {
                Listener listener3 = this.listener;
                if (listener3 != null) {
                    listener3.onError(OhAdError.Companion.create(13003, StringDecoder.decode("")));
                }
                return;
            }
            // Group 0 skips the connectivity check; later groups report error 18001 when offline.
            if (i >= 1) {
                Context context = AppBootstrap.INSTANCE.getContext();
                Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
                ConnectivityManager manager = null;
                try {
                    Object systemService = context.getSystemService(StringDecoder.decode(""));
                    if (systemService == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    manager = (ConnectivityManager) systemService;
                } catch (SecurityException e) {
                    // treated as no connection
                }
                NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
                if (info == null || !info.isConnected()) {
                    Listener listener4 = this.listener;
                    if (listener4 != null) {
                        listener4.onError(OhAdError.Companion.fromCode(18001));
                    }
                    return;
                }
            }
            AdUnitConfig.AdGroup adGroup = list.get(i);
            int count = adGroup.count;
            // A count of zero or less is read as one slot.
            if (count <= 0) {
                count = 1;
            }
            DebugChecker debugChecker2 = DebugChecker.INSTANCE;
            StringBuilders.log("", "", "");
            if (!adGroup.sources.isEmpty()) {
                DebugChecker debugChecker3 = DebugChecker.INSTANCE;
                StringBuilders.log("", "", "");
                this.triedPositions.clear();
                // Slots are capped by the number of sources; for example, count 3 with two sources
                // starts two slots.
                int min = Math.min(count, adGroup.sources.size());
                for (int position = 0; position < min; position++) {
                    loadAd(list, i, position, position, i2);
                    // From the second slot on, an offline device stops the loop from starting
                    // further slots.
                    if (position >= 1) {
                        Context context = AppBootstrap.INSTANCE.getContext();
                        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
                        ConnectivityManager manager = null;
                        try {
                            Object systemService = context.getSystemService(StringDecoder.decode(""));
                            if (systemService == null) {
                                throw new NullPointerException(StringDecoder.decode(""));
                            }
                            manager = (ConnectivityManager) systemService;
                        } catch (SecurityException e) {
                            // treated as no connection
                        }
                        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
                        if (info == null || !info.isConnected()) {
                            return;
                        }
                    }
                }
                return;
            }
        }
        loadGroup(list, i + 1, i2);
    }

    /**
     * Entry point; the activity and container are kept for every ad started in this run, and i is
     * the load mode. requestedIndexes is reset but pendingAds is not, so a call while ads are
     * still pending goes no further than loadGroup's early return.
     */
    public final void loadAds(Activity activity2, ViewGroup viewGroup, int i) {
        DebugChecker debugChecker = DebugChecker.INSTANCE;
        Intrinsics.stringPlus(StringDecoder.decode(""), this.placeId);
        if (this.stopped) {
            Listener listener2 = this.listener;
            if (listener2 != null) {
                listener2.onError(OhAdError.Companion.create(14001, StringDecoder.decode("")));
            }
            return;
        }
        AdUnitConfig loadUnitConfig = AdConfigRepository.instance.loadUnitConfig(this.placeId);
        // A missing config, or one with no groups, reports error 110001 instead.
        if (loadUnitConfig != null && !loadUnitConfig.groups.isEmpty()) {
            AnalyticsHub.CollectionUtils.resetPlace(this.placeId);
            this.requestedIndexes.clear();
            this.activity = activity2;
            this.container = viewGroup;
            loadGroup(loadUnitConfig.groups, 0, i);
            return;
        }
        DebugChecker debugChecker2 = DebugChecker.INSTANCE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        Listener listener3 = this.listener;
        if (listener3 != null) {
            listener3.onError(OhAdError.Companion.create(110001, StringDecoder.decode("")));
        }
    }

    /**
     * placeId must be non-null; the three state lists start empty.
     */
    public AdChainLoader(String placeId) {
        Intrinsics.checkNotNullParameter(placeId, StringDecoder.decode(""));
        this.placeId = placeId;
        requestedIndexes = new ArrayList<>();
        triedPositions = new ArrayList<>();
        pendingAds = new ArrayList<>();
    }

    /**
     * Has a single callback, for failures; each error path above calls it only when a listener is
     * set.
     */
    public interface Listener {
        void onError(OhAdError ohAdError);
    }

}
