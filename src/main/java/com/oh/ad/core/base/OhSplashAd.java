/*
 * Drives one splash ad request through a one-way state machine, READY to LOADING to RECEIVED to
 * DISPLAYING to FINISHED, while subclasses do the vendor work in loadImpl and cancelLoadImpl. A
 * subclass reports progress by calling the perform methods, which check the current state, move it
 * forward, report analytics and pass the event to the listener. load also arms a timer on the
 * handler that fails the request if it is still loading when the timeout passes. Every ending path
 * sets FINISHED and load only starts from READY, so an instance loads at most once.
 */
package com.oh.ad.core.base;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;

public abstract class OhSplashAd extends ExpiringAd {
    public static final Companion Companion = new Companion(null);
    public static final int STATE_DISPLAYING = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 0;
    public static final int STATE_RECEIVED = 2;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that created
     * the ad, and the timeout runnable runs there.
     */
    public final Handler handler = new Handler();
    /**
     * Set by whichever comes first, a received ad or a failure, so the load result is reported to
     * analytics once per request.
     */
    public boolean hasResponse;
    /**
     * Holds one of the STATE constants and starts at 0, which is STATE_READY.
     */
    public int state;
    /**
     * Set when load starts; getLoadDuration measures from this point.
     */
    public long startTime;
    public int gid;
    public int tid;
    public ViewGroup container;
    public OhSplashAdListener splashAdListener;

    public final ViewGroup getContainer() {
        return container;
    }

    public OhSplashAd(AdConfig2 config) {
        super(Preconditions.checkNotNull(config, StringDecoder.decode("")), false);
    }

    public final void load(int gid, int tid, Activity activity, ViewGroup container, boolean requestFullScreen) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkNotNull(container, StringDecoder.decode(""));
        // A second call, or a call after the request has ended, is ignored.
        if (state != STATE_READY) return;
        state = STATE_LOADING;

        startTime = System.currentTimeMillis();
        this.gid = gid;
        this.tid = tid;
        StringDecoder.decode("");
        Preconditions.concat(getVendorConfig().buildKey(), StringDecoder.decode(""));
        AnalyticsHub.utils.trackLoad(this, gid, tid);

        // Stored before loadImpl so a subclass can read it through getContainer while loading.
        this.container = container;
        loadImpl(activity, container, requestFullScreen);

        // Fails the load when no response arrives in time; timeouts under 500 ms fall back to 3 s
        handler.postDelayed(() -> {
            Preconditions.checkNotNull(this, StringDecoder.decode(""));
            // Any move away from LOADING, whether received, displayed, dismissed, cancelled or
            // failed, leaves the timer with nothing to do.
            if (state != STATE_LOADING) return;
            cancelLoadImpl();
            // The vendor request is cancelled first, then the timeout is reported with result code
            // 3.
            performLoadFailed(3, OhAdError.Companion.create(13002, StringDecoder.decode("")));
        }, getVendorConfig().timeoutMillis >= 500 ? getVendorConfig().timeoutMillis : 3000L);
    }

    /**
     * Ends the request from any state that is not finished and reports result code 2 with the
     * elapsed time; it neither sets hasResponse nor tells the listener.
     */
    public final void cancelLoad() {
        if (state == STATE_FINISHED) return;
        state = STATE_FINISHED;
        StringDecoder.decode("");
        getVendorConfig().buildKey();
        StringDecoder.decode("");
        getLoadDuration();
        StringDecoder.decode("");
        AnalyticsHub.utils.trackLoadResult(this, gid, tid, 2, getLoadDuration());
        cancelLoadImpl();
    }

    public abstract void loadImpl(Activity activity, ViewGroup container, boolean requestFullScreen);

    public abstract void cancelLoadImpl();

    private final long getLoadDuration() {
        return System.currentTimeMillis() - startTime;
    }

    public final void performAdReceived(OhSplashAd ad) {
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        // Only the first ad that arrives during loading counts; later arrivals are dropped without
        // reaching the listener.
        if (state != STATE_LOADING) return;
        state = STATE_RECEIVED;

        if (!hasResponse) {
            hasResponse = true;
            StringDecoder.decode("");
            getVendorConfig().buildKey();
            StringDecoder.decode("");
            getLoadDuration();
            StringDecoder.decode("");
            AnalyticsHub.utils.trackLoadResult(this, gid, tid, 1, getLoadDuration());
        }

        if (splashAdListener != null) splashAdListener.onAdReceived(ad);
    }

    public final void performAdDisplayed(OhSplashAd ad) {
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        // A display is accepted while loading or after receipt, so a vendor that shows without a
        // separate receive callback still reaches DISPLAYING.
        if (state == STATE_DISPLAYING || state == STATE_FINISHED || state == STATE_READY)
            return;
        state = STATE_DISPLAYING;
        AnalyticsHub.utils.recordView(this);
        if (splashAdListener != null) splashAdListener.onAdDisplayed(ad);
    }

    public final void performAdClicked(OhSplashAd ad) {
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        // Clicks are accepted while loading, received or displaying and leave the state unchanged,
        // so repeated clicks are each recorded.
        if (state == STATE_FINISHED || state == STATE_READY)
            return;
        AnalyticsHub.utils.recordClick(this);
        if (splashAdListener != null) splashAdListener.onAdClicked(ad);
    }

    public final void performAdDismissed(OhSplashAd ad) {
        Preconditions.checkNotNull(ad, StringDecoder.decode(""));
        if (state == STATE_FINISHED || state == STATE_READY)
            return;
        // After this the pending timeout and any later events are ignored.
        state = STATE_FINISHED;
        if (splashAdListener != null) splashAdListener.onAdDismissed(ad);
    }

    public final void performLoadFailed(int code, OhAdError error) {
        Preconditions.checkNotNull(error, StringDecoder.decode(""));
        // A failure after receipt or display still ends the request and reaches the listener, but
        // the load result is not reported again because hasResponse is already set.
        if (state == STATE_FINISHED) return;
        state = STATE_FINISHED;

        if (!hasResponse) {
            hasResponse = true;
            StringBuilders.newBuilder(StringDecoder.decode("")).append(getVendorConfig().buildKey()).append(StringDecoder.decode("")).append(error).append(StringDecoder.decode("")).append(getLoadDuration()).append(StringDecoder.decode("")).toString();
            AnalyticsHub.utils.trackLoadResult(this, gid, tid, code, getLoadDuration());
        }
        if (splashAdListener != null) splashAdListener.onAdFailed(this, error);
    }

    public final void setSplashAdListener(OhSplashAdListener listener) {
        splashAdListener = listener;
    }

    public static final class Companion {
        public Companion(Placeholder marker) {
        }
    }

    /**
     * Callbacks run on the thread that called the perform method; the timeout failure runs on the
     * handler's thread.
     */
    public interface OhSplashAdListener {
        void onAdReceived(OhSplashAd ad);

        void onAdFailed(OhSplashAd ad, OhAdError error);

        void onAdDisplayed(OhSplashAd ad);

        void onAdClicked(OhSplashAd ad);

        void onAdDismissed(OhSplashAd ad);
    }
}
