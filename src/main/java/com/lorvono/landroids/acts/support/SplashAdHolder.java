/*
 * Holds an eager singleton and a splash ad type whose load always fails. SplashAdImpl checks its
 * arguments, then reports a load failure with code 6 and an error of code 15001, whose message is
 * built with the vendor config's ad unit id. Cancel and release do nothing, since no load is ever
 * left running.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.view.ViewGroup;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhSplashAd;

public final class SplashAdHolder {
    public static final String TAG;
    public static final SplashAdHolder INSTANCE;

    static {
        TAG = StringDecoder.decode("");
        SplashAdHolder holder = new SplashAdHolder();
        INSTANCE = holder;
    }

    public static final class SplashAdImpl extends OhSplashAd {
        public SplashAdImpl(AdConfig2 adSource) {
            super(adSource);
            String paramName = StringDecoder.decode("");
            Preconditions.checkNotNull(adSource, paramName);
        }

        @Override
        public void loadImpl(Activity activity, ViewGroup container, boolean withCloseBtn) {
            String activityName = StringDecoder.decode("");
            Preconditions.checkNotNull(activity, activityName);
            String containerName = StringDecoder.decode("");
            Preconditions.checkNotNull(container, containerName);
            // No ad is requested, and failure is reported straight away, so every load call ends
            // in a failed load for its listeners.
            this.performLoadFailed(6,
                    OhAdError.Companion.create(15001,
                    Preconditions.concat(StringDecoder.decode(""), this.getVendorConfig().adUnitId)));
        }

        @Override
        public void cancelLoadImpl() {
        }

        @Override
        public void releaseImpl() {
        }
    }
}
