/*
 * Loads ads for one placement, with a static companion that serves or preloads pooled ads. Each
 * instance keeps its placement id, ad limit, activity and container, and builds an AdChainLoader
 * bound to that placement. Subclasses get results through onAdsLoaded or onAdError. The
 * companion's getCachedAds and preloadAds act only after AppBootstrap.coldStartDone is set and
 * hasActivePlacement finds the placement in one of four ad managers. Even then they act only when
 * the placement id contains a decoded marker or OhAds reports the user is not a nature user.
 * preloadAds starts one chain load per placement, remembered in FlagCache, and getCachedAds drains
 * unexpired ads from the TrackerHub.pendingEvents pool.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.oh.ad.core.OhAds;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.base.OhNativeAd;
import com.oh.ad.core.base.OhRewardAd;
import com.oh.ad.core.expressad.OhExpressAdManager;
import com.oh.ad.core.interstitialad.OhInterstitialAdManager;
import com.oh.ad.core.nativead.OhNativeAdManager;
import com.oh.ad.core.rewardad.OhRewardAdManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoader {

    public static final String TAG =
            StringDecoder.decode("");

    /**
     * Chain loader built in the constructor with the same id that is stored in placementId.
     */
    public final AdChainLoader loader;

    public final String placementId;
    /**
     * Most ads to request; unlike the placement id, it can be changed after construction.
     */
    public int adLimit;
    public ViewGroup container;
    public Activity activity;

    public AdLoader(final String placementId, final int adLimit, final Activity activity,
                    final ViewGroup container) {
        // Rejects a null placement before any field is set, so the loader is never built for a
        // null id.
        Preconditions.checkNotNull(placementId,
                StringDecoder.decode("")
        );
        this.placementId = placementId;
        this.adLimit = adLimit;
        this.activity = activity;
        this.container = container;

        loader = new AdChainLoader(this.placementId);
    }

    /**
     * Success callback; the elements are ExpiringAd, which exposes isExpired.
     */
    public abstract void onAdsLoaded(final List<? extends ExpiringAd> ads);

    public abstract void onAdError(final OhAdError error);

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(ConstructorMarker marker) {
        }

        /**
         * Returns up to adLimit unexpired ads taken from the shared pool for placementId. It
         * returns a new empty list when a gate fails, the pool has no entry, or every ad drawn has
         * expired. Ads are removed from the pool as they are examined, so expired ones are dropped
         * and the pool shrinks for later callers. Example: adLimit 3 with a pool of [expired,
         * fresh, fresh, fresh] removes the first three, returns the two fresh ones and leaves one
         * in the pool.
         */
        public final List<ExpiringAd> getCachedAds(final String placementId, int adLimit) {
            Preconditions.checkNotNull(placementId,
                    StringDecoder.decode("")
            );
            AppBootstrap instance = AppBootstrap.INSTANCE;
            ArrayList list = null;
            if (instance == null) {
                throw null;
            }
            // Needs both the cold-start flag and a placement active in at least one ad manager;
            // otherwise an empty list is returned.
            if (AppBootstrap.coldStartDone && hasActivePlacement(placementId)) {
                Preconditions.checkNotNull(placementId,
                        StringDecoder.decode("")
                );
                // The pool is used when StringUtils.containsIgnoreCase finds the decoded marker in
                // the placement id, or, failing that, when OhAds does not report a nature user.
                boolean isCacheValid = false;
                if (StringUtils.containsIgnoreCase(placementId, StringDecoder.decode(""),
                        true)) {
                    isCacheValid = true;
                } else if (!OhAds.INSTANCE.isNatureUser()) {
                    isCacheValid = true;
                }

                if (isCacheValid) {
                    if (TrackerHub.INSTANCE == null) {
                        throw null;
                    }
                    Preconditions.checkNotNull(placementId,
                            StringDecoder.decode("")
                    );
                    DebugChecker debugLog = DebugChecker.INSTANCE;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (debugLog == null) {
                        throw null;
                    }
                    // The pool is keyed by placement id; a missing entry leaves list null, and the
                    // method returns a new empty list.
                    ArrayList<ExpiringAd> pooled = TrackerHub.pendingEvents.get(placementId);
                    if (pooled != null) {
                        ArrayList poolAds = new ArrayList<>();
                        int i = 0;
                        // The counter rises on every removal, expired ads included, so at most
                        // adLimit entries leave the pool per call even when fewer are returned.
                        while (i < adLimit) {
                            ++i;
                            if (pooled.isEmpty()) {
                                break;
                            }
                            Object removed = pooled.remove(0);
                            Preconditions.checkParameterNotNull(removed,
                                    StringDecoder.decode("")
                            );
                            ExpiringAd expirable = (ExpiringAd) removed;
                            if (!expirable.isExpired()) {
                                poolAds.add(expirable);
                            }
                        }

                        // Only the first returned ad's type picks which TrackerHub call is posted,
                        // and it runs on the main handler rather than on the calling thread. A
                        // list of mixed types is reported once. If the first ad is none of the
                        // four types, nothing is posted.
                        if (!poolAds.isEmpty()) {
                            ExpiringAd first = (ExpiringAd) poolAds.get(0);
                            Handler handler;
                            Runnable runnable;
                            if (first instanceof OhNativeAd) {
                                if (AppBootstrap.INSTANCE == null) {
                                    throw null;
                                }
                                handler = AppBootstrap.mainHandler;
                                runnable = new Runnable() {
                                    public final void run() {
                                        TrackerHub.trackImpression(placementId);
                                    }
                                };
                                handler.post(runnable);
                            } else if (first instanceof OhExpressAd) {
                                if (AppBootstrap.INSTANCE == null) {
                                    throw null;
                                }
                                handler = AppBootstrap.mainHandler;
                                runnable = new Runnable() {
                                    public final void run() {
                                        TrackerHub.trackFailure(placementId);
                                    }
                                };
                                handler.post(runnable);
                            } else if (first instanceof OhInterstitialAd) {
                                if (AppBootstrap.INSTANCE == null) {
                                    throw null;
                                }
                                handler = AppBootstrap.mainHandler;
                                runnable = new Runnable() {
                                    public final void run() {
                                        TrackerHub.trackClick(placementId);
                                    }
                                };
                                handler.post(runnable);
                            } else if (first instanceof OhRewardAd) {
                                if (AppBootstrap.INSTANCE == null) {
                                    throw null;
                                }
                                handler = AppBootstrap.mainHandler;
                                runnable = new Runnable() {
                                    public final void run() {
                                        TrackerHub.trackClose(placementId);
                                    }
                                };
                                handler.post(runnable);
                            }
                            list = poolAds;
                        }
                    }
                    if (list == null) {
                        return new ArrayList<>();
                    }
                    return list;
                }
            }
            return new ArrayList<>();
        }

        /**
         * Starts a chain load for placementId under the same cold-start, active-placement and
         * marker-or-non-nature-user gates as getCachedAds. AdLoadFailureCallback is attached as
         * the listener before loadAds is called. The FlagCache flag is set to TRUE right after
         * loading starts, so later calls for the same placement skip the load; nothing here resets
         * it.
         */
        public final void preloadAds(String placementId, int adLimit) {
            Preconditions.checkNotNull(placementId,
                    StringDecoder.decode("")
            );
            if (AppBootstrap.INSTANCE == null) {
                throw null;
            }
            boolean isPreloadTime = AppBootstrap.coldStartDone;
            if (isPreloadTime && hasActivePlacement(placementId)) {
                Preconditions.checkNotNull(placementId,
                        StringDecoder.decode("")
                );
                boolean isCacheValid = false;
                if (StringUtils.containsIgnoreCase(placementId, StringDecoder.decode(""),
                        true)) {
                    isCacheValid = true;
                } else if (!OhAds.INSTANCE.isNatureUser()) {
                    isCacheValid = true;
                }

                if (isCacheValid) {
                    FlagCache preloadedCache = FlagCache.instance;
                    Preconditions.checkNotNull(placementId,
                            StringDecoder.decode("")
                    );
                    // A missing or non-TRUE flag lets the load go ahead.
                    if (!Preconditions.equal(preloadedCache.flags.get(placementId), Boolean.TRUE)) {
                        AdChainLoader loader = new AdChainLoader(placementId);
                        loader.listener = new AdLoadFailureCallback(placementId);
                        // Loads with no activity and no container; only the limit is passed.
                        loader.loadAds(null, null, adLimit);
                        preloadedCache.flags.put(placementId, Boolean.TRUE);
                    }
                }
            }
        }

        /**
         * True when the native, interstitial, express or reward ad manager reports the placement
         * active; the checks stop at the first true result.
         */
        public final boolean hasActivePlacement(String placementId) {
            return OhNativeAdManager.INSTANCE.isPlacementActive(placementId)
                    || OhInterstitialAdManager.INSTANCE.isPlacementActive(placementId)
                    || OhExpressAdManager.INSTANCE.isPlacementActive(placementId)
                    || OhRewardAdManager.INSTANCE.isPlacementActive(placementId);

        }
    }
}
