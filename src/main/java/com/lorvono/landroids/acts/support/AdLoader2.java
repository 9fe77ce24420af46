/*
 * Wraps one ad load for a placement. internalLoad runs at most once per instance and builds an
 * AdLoadClient bound to this owner. That client then reports a setup error, hands back cached ads,
 * or starts a fresh request through its loader. The client calls back into handleAdLoadReceived
 * and handleAdLoadFinished, which forward to the stored OhAdLoadListener unless the load was
 * canceled. Finishing always calls cancel, so after the finish callback the listener is dropped
 * and the loader is flagged stopped. hasLoaded, isCanceled, loadClient and ohAdLoadListener are
 * plain unsynchronized fields shared by these paths.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.view.ViewGroup;

import com.oh.ad.core.OhAds;
import com.oh.ad.core.base.OhAdError;

import java.util.List;

public abstract class AdLoader2 {
    public static final String TAG = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);
    /**
     * Set by the first internalLoad and never cleared, so every later call returns without
     * loading.
     */
    public boolean hasLoaded;
    /**
     * Set by cancel and never cleared; once true, no further results reach the listener even if
     * the client keeps calling back.
     */
    public boolean isCanceled;
    /**
     * Null until internalLoad runs; cancel uses it to reach the underlying loader.
     */
    public AdLoader loadClient;
    public OhAdLoadListener ohAdLoadListener;
    public final String placement;
    public AdLoader2(String placement) {
        Preconditions.checkNotNull(placement, StringDecoder.decode(""));
        this.placement = placement;
    }
    
    /**
     * Can run before any load: with no loadClient only the flag and listener change. Calling it
     * again repeats the same assignments.
     */
    public final void cancel() {
        isCanceled = true;
        ohAdLoadListener = null;
        AdLoader loadClient = this.loadClient;
        if (loadClient != null) {
            DebugChecker ff = DebugChecker.INSTANCE;
            Preconditions.concat(StringDecoder.decode(""), loadClient.placementId);
            if (ff == null) {
                throw null;
            }
            // Flags the client's underlying loader as stopped, in addition to the owner-side
            // isCanceled filter.
            loadClient.loader.stopped = true;
        }
    }
    
    public final void internalLoad(int adLimit, Activity activity, ViewGroup container, OhAdLoadListener loadListener) {
        Preconditions.checkNotNull(loadListener, StringDecoder.decode(""));
        DebugChecker ff = DebugChecker.INSTANCE;
        StringBuilders.concat("", "", "");
        boolean hasLoaded = this.hasLoaded;
        if (ff == null) {
            throw null;
        }
        // A second call, even with a different listener, activity or limit, is ignored and the
        // first listener stays in place.
        if (hasLoaded) {
            return;
        }
        this.hasLoaded = true;
        ohAdLoadListener = loadListener;
        String placement = this.placement;
        // The client keeps a reference back to this owner, which is how its callbacks reach
        // handleAdLoadReceived and handleAdLoadFinished.
        AdLoader loadClient = new AdLoadClient(adLimit, activity, container, this, placement);
        this.loadClient = loadClient;
        if (loadClient != null) {
            if (AppHolder.INSTANCE == null) {
                throw null;
            }
            OhAdError.Companion errorFactory;
            String message;
            // Checks run in order: app not initialized, placement not active, then the
            // placement-id and user test below. Each failure becomes an OhAdError with code 100001
            // sent to onAdError, which finishes and cancels this loader.
            if (!AppHolder.initialized) {
                errorFactory = OhAdError.Companion;
                message = StringDecoder.decode("");
            } else if (!AdLoader.Companion.hasActivePlacement(loadClient.placementId)) {
                errorFactory = OhAdError.Companion;
                message = Preconditions.concat(StringDecoder.decode(""), loadClient.placementId);
            } else {
                String placementId = loadClient.placementId;
                Preconditions.checkNotNull(placementId, StringDecoder.decode(""));
                // Loading continues when the placement id matches a fixed string, ignoring case,
                // or when OhAds reports a non-nature user; otherwise control falls through to the
                // error below.
                if (StringUtils.equals(placementId, StringDecoder.decode(""), true) || !OhAds.INSTANCE.isNatureUser()) {
                    // Cached ads are delivered right away; otherwise a new request starts.
                    List<ExpiringAd> cachedAds = AdLoader.Companion.getCachedAds(loadClient.placementId, 1);
                    if (!cachedAds.isEmpty()) {
                        // Cached ads go to onAdsLoaded, and onAdError(null) then ends the load
                        // without error, so the listener sees onAdReceived followed by
                        // onAdFinished with a null error.
                        loadClient.onAdsLoaded(cachedAds);
                        loadClient.onAdError(null);
                        return;
                    }
                    DebugChecker checker = DebugChecker.INSTANCE;
                    Preconditions.concat(StringDecoder.decode(""), loadClient.placementId);
                    if (checker == null) {
                        throw null;
                    }
                    // Installs the listener on the loader before starting the request with the
                    // client's activity, container and ad limit.
                    loadClient.loader.listener = new AdErrorForwarder(loadClient);
                    loadClient.loader.loadAds(loadClient.activity, loadClient.container, loadClient.adLimit);
                    return;
                }
                errorFactory = OhAdError.Companion;
                message = StringDecoder.decode("");
            }
            loadClient.onAdError(errorFactory.create(100001, message));
        }
    }
    
    public final String getPlacement() {
        return placement;
    }
    
    /**
     * May be called for each batch before the finish callback; each batch is forwarded only while
     * the load is not canceled and a listener is set.
     */
    final void handleAdLoadReceived(List<? extends ExpiringAd> nativeAds) {
        if (!isCanceled) {
            OhAdLoadListener ohAdLoadListener = this.ohAdLoadListener;
            if (ohAdLoadListener != null) {
                ohAdLoadListener.onAdReceived(this, nativeAds);
            }
        }
    }
    
    final void handleAdLoadFinished(OhAdError error) {
        if (!isCanceled) {
            OhAdLoadListener ohAdLoadListener = this.ohAdLoadListener;
            if (ohAdLoadListener != null) {
                ohAdLoadListener.onAdFinished(this, error);
            }
        }
        // Runs even when already canceled or without a listener, so a finished load always ends
        // with the loader stopped and the listener cleared.
        cancel();
    }
    
    public interface OhAdLoadListener {
        void onAdReceived(AdLoader2 adLoader2, List<? extends ExpiringAd> ads);
        void onAdFinished(AdLoader2 adLoader2, OhAdError error);
    }
    
    /**
     * Adapter between the generic loader and its AdLoader2 owner: loaded ads and the finish or
     * error signal are forwarded to the owner.
     */
    public static final class AdLoadClient extends AdLoader {
        public final Activity capturedActivity;
        public final ViewGroup capturedContainer;
        public final AdLoader2 owner;
        public AdLoadClient(int adLimit, Activity activity, ViewGroup container, AdLoader2 owner, String placement) {
            super(placement, adLimit, activity, container);
            this.capturedActivity = activity;
            this.capturedContainer = container;
            this.owner = owner;
        }
        
        @Override
        public void onAdsLoaded(List<? extends ExpiringAd> nativeAds) {
            Preconditions.checkNotNull(nativeAds, StringDecoder.decode(""));
            DebugChecker ff = DebugChecker.INSTANCE;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            nativeAds.size();
            if (ff == null) {
                throw null;
            }
            this.owner.handleAdLoadReceived(nativeAds);
        }
        
        @Override
        public void onAdError(OhAdError error) {
            DebugChecker ff = DebugChecker.INSTANCE;
            StringBuilders.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(placementId)
                    .append(StringDecoder.decode(""))
                    .append(error)
                    .toString();
            if (ff == null) {
                throw null;
            }
            // A null error here means a normal finish, as the cached-ads path shows.
            owner.handleAdLoadFinished(error);
        }
    }
    
    public static final class Companion {
        public Companion(ConstructorMarker marker) {}
    }
}
