/*
 * Base class for express ads that render as one View. It turns vendor callbacks into listener
 * events that cannot repeat after the ad ends. The first failure or close sets hasFinished, and
 * after that every later callback is blocked. hasViewed keeps the viewed event to one delivery,
 * while clicks are passed on each time. Views and clicks are also recorded in AnalyticsHub, unless
 * the ad is an ExpressNativeAd.
 */
package com.oh.ad.core.base;

import android.view.View;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.ExpressNativeAd;
import com.lorvono.landroids.acts.support.Preconditions;

public abstract class OhExpressAd extends ExpiringAd {
    public OhExpressAdListener expressAdListener = null;

    public boolean hasFinished = false;
    public boolean hasViewed = false;

    public View expressView = null;

    public OhExpressAd(final AdConfig2 config) {
        super(config, false, 2, null);
    }

    public final View getExpressAdView$libadcore_release() {
        // Builds the view only on the first request, so later calls return the same View. A null
        // result is not cached, so the next call asks the subclass again.
        if (this.expressView == null) {
            this.expressView = getExpressAdViewImpl();
        }

        Preconditions.checkNotNull(expressView);
        return expressView;
    }

    public abstract View getExpressAdViewImpl();

    public final void performAdFailed(final OhAdError error) {
        if (hasFinished) {
            return;
        }
        // Set before notifying, so a failure or close triggered from inside the listener callback
        // is ignored.
        hasFinished = true;

        if (expressAdListener != null) {
            expressAdListener.onAdFailed(this, error);
        }
    }

    public final void performAdViewed() {
        if (hasFinished) {
            return;
        }

        // The view is reported at most once per ad, while clicks below are reported on every call
        // until the ad finishes.
        if (!hasViewed) {
            hasViewed = true;
            if (expressAdListener != null) {
                expressAdListener.onAdViewed(this);
            }

            // ExpressNativeAd instances are left out of the AnalyticsHub view record here, and out
            // of the click record below.
            if (!(this instanceof ExpressNativeAd)) {
                AnalyticsHub.CollectionUtils.recordView(this);
            }
        }
    }

    public final void performAdClicked() {
        if (hasFinished) {
            return;
        }

        // The listener is read at call time, so clicks that arrive before a listener is set are
        // dropped, not queued.
        if (expressAdListener != null) {
            expressAdListener.onAdClicked(this);
        }

        if (!(this instanceof ExpressNativeAd)) {
            AnalyticsHub.CollectionUtils.recordClick(this);
        }
    }

    public final void setExpressAdListener$libadcore_release(final OhExpressAdListener listener) {
        expressAdListener = listener;
    }

    public final void performAdClosed() {
        if (hasFinished) {
            return;
        }

        hasFinished = true;
        if (expressAdListener != null) {
            expressAdListener.onAdClosed(this);
        }
    }

    public interface OhExpressAdListener {
        public void onAdFailed(final OhExpressAd ad, final OhAdError error);

        public void onAdViewed(final OhExpressAd ad);

        public void onAdClicked(final OhExpressAd ad);

        public void onAdClosed(final OhExpressAd ad);
    }
}
