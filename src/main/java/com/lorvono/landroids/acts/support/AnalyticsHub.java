package com.lorvono.landroids.acts.support;

import android.content.Intent;

import com.oh.ad.core.OhAds;
import com.oh.ad.core.analytics.IOhAdAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Ad and screen analytics: records ad requests, loads, views and clicks and hands them to the app's analytics
 * (the one given to OhAds.init), and tags intents with the source that opened a screen.
 * {@link CollectionUtils} (also reached as {@link #utils} and {@link #ContextManager}) carries these steps along with
 * the app-wide helpers of {@link com.lorvono.landroids.acts.support.CollectionUtils}.
 */
public class AnalyticsHub {
    public static final CollectionUtils utils = new CollectionUtils();
    public static final CollectionUtils ContextManager = utils;

    public static class CollectionUtils extends com.lorvono.landroids.acts.support.CollectionUtils {

        protected CollectionUtils() {
        }

        /** A value computed by the initializer on first use, once. */
        public static <T> Lazy<T> lazy(ResultProvider<? extends T> initializer) {
            return new SafeLazy<>(initializer, null, 2);
        }

        // ---- ad events ----

        /** Hands one event with its key/value parameters to the app's analytics, if it has one. */
        public static void logEvent(String eventName, String... params) {
            IOhAdAnalytics analytics = OhAds.analytics;
            if (analytics != null) {
                analytics.logEvent(eventName, params != null ? params : new String[0]);
            }
        }

        private static String adName(Object ad) {
            return ad == null ? "" : ad.getClass().getSimpleName();
        }

        /** A placement starts asking for an ad. */
        public static void startPlacement(String placement) {
            logEvent("ad_placement_start", "placement", placement);
        }

        /** A placement's loading starts over from its first group. */
        public static void resetPlace(String placement) {
            logEvent("ad_placement_reset", "placement", placement);
        }

        /** An ad of a placement's group {@code group}, position {@code index} starts loading. */
        public static void trackLoad(Object ad, int group, int index) {
            logEvent("ad_load_start", "ad", adName(ad), "group", String.valueOf(group), "index", String.valueOf(index));
        }

        /** The load of an ad ended with {@code result} after {@code durationMillis}. */
        public static void trackLoadResult(Object ad, int group, int index, int result, long durationMillis) {
            logEvent("ad_load_result", "ad", adName(ad), "group", String.valueOf(group), "index", String.valueOf(index),
                    "result", String.valueOf(result), "duration", String.valueOf(durationMillis));
        }

        /** An ad was shown. */
        public static void recordView(Object ad) {
            logEvent("ad_view", "ad", adName(ad));
            if (ad instanceof ExpiringAd) {
                AdDisplayLimiter.INSTANCE.recordShow(((ExpiringAd) ad).getVendorConfig());
            }
        }

        /** An ad was clicked. */
        public static void recordClick(Object ad) {
            logEvent("ad_click", "ad", adName(ad));
            if (ad instanceof ExpiringAd) {
                AdDisplayLimiter.INSTANCE.recordClick(((ExpiringAd) ad).getVendorConfig());
            }
        }

        // ---- the source that opened a screen ----

        /** The source the intent was tagged with, null when none. */
        public static String getIntentSource(Intent intent) {
            return intent.getStringExtra(BaseDialogActivity.SOURCE_EXTRA);
        }

        /** Tags the intent with the source that opens the screen. */
        public static void tagIntent(Intent intent, String source) {
            intent.putExtra(BaseDialogActivity.SOURCE_EXTRA, source);
        }

        // ---- collections and streams ----

        public static <T> Iterator<T> asIterator(T[] items) {
            return Arrays.asList(items).iterator();
        }

        /** Copies {@code in} to {@code out} through a buffer of {@code bufferSize} bytes; true when all was copied. */
        public static boolean copy(InputStream in, OutputStream out, Object listener, int bufferSize) throws IOException {
            byte[] buffer = new byte[bufferSize > 0 ? bufferSize : 8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return true;
        }
    }
}
