/*
 * Marks an ad expired after a timeout and notifies a listener on the main thread unless the ad has
 * been released. The constructor builds the expiry runnable and, when autoSchedule is set, posts
 * it on a background handler after the vendor's cacheSeconds, or 1800 seconds when that is not
 * positive. The first release call cancels the pending expiry, drops the listener and runs
 * releaseImpl; later calls do nothing.
 */
package com.lorvono.landroids.acts.support;

import android.os.Handler;

/**
 * Base class for ads that expire after the timeout configured by the vendor.
 */
public abstract class ExpiringAd {
    public static final String TAG = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every instance: timers wait on the background looper, while state changes are
     * posted to the main handler.
     */
    public static final Handler workHandler = new Handler(AppBootstrap.backgroundLooper);
    public final AdConfig2 vendorConfig;

    public static final class Companion {
        public Companion(ConstructorMarker marker) {}
    }

    public Runnable runnable;
    public boolean isExpired;
    public boolean hasReleased;
    public Action1<? super ExpiringAd, NoResult> adExpiredAction;

    public ExpiringAd(AdConfig2 vendorConfig, boolean autoSchedule) {
        Preconditions.checkNotNull(vendorConfig, StringDecoder.decode(""));
        this.vendorConfig = vendorConfig;
        
        this.runnable = () -> {
            // The flag and callback are handled on the main thread, so hasReleased is checked
            // there, after any release that happened while the post waited.
            AppBootstrap.mainHandler.post(() -> {
                Preconditions.concat(StringDecoder.decode(""), hasReleased);
                this.isExpired = true;
                if (!this.hasReleased) {
                    var callback = this.adExpiredAction;
                    if (callback != null) {
                        callback.invoke(this);
                    }
                }
            });
        };

        if (autoSchedule) {
            int timeoutSeconds = this.vendorConfig.cacheSeconds;
            // 未配置时默认 1800 秒
            int actualTimeout = timeoutSeconds > 0 ? timeoutSeconds : 1800;
            
            StringDecoder.decode("");
            Preconditions.concat(StringDecoder.decode(""), actualTimeout);

            // Example: cacheSeconds 0 gives 1800 s, a delay of 1,800,000 ms; the long multiply
            // keeps large values from overflowing int.
            long delayMillis = actualTimeout * 1000L;
            workHandler.postDelayed(this.runnable, delayMillis);
        }
    }

    // 默认参数构造函数：掩码第 2 位置位时 autoSchedule 取默认值 true
    public ExpiringAd(AdConfig2 vendorConfig, boolean autoSchedule, int defaultsMask, ConstructorMarker marker) {
        this(vendorConfig, (defaultsMask & 2) != 0 ? true : autoSchedule);
    }

    /**
     * Set the callback for when the ad expires
     */
    public final void setAdExpiredAction(Action1<? super ExpiringAd, NoResult> action) {
        Preconditions.checkNotNull(action, StringDecoder.decode(""));
        // After release a new listener is ignored, so nothing is called back.
        if (!this.hasReleased) {
            this.adExpiredAction = action;
        }
    }

    /**
     * Notifies the ad that it will no longer be used and that its resources
     * should be cleared.
     */
    public final void release() {
        StringDecoder.decode("");
        
        if (!this.hasReleased) {
            this.hasReleased = true;
            // This stops an expiry not yet fired; one already posted to the main handler still
            // sets isExpired but skips the callback.
            workHandler.removeCallbacks(this.runnable);
            this.adExpiredAction = null;
            this.releaseImpl();
        }
    }

    /**
     * Called inside release when resources can be released.
     */
    public abstract void releaseImpl();

    public final AdConfig2 getVendorConfig() {
        return this.vendorConfig;
    }

    public final boolean isExpired() {
        return this.isExpired;
    }
}
