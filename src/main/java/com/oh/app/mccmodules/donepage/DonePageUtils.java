/*
 * Shows a completion screen after a task, picking an ad activity or a list activity, and carries
 * the task's result figures to it. DoneParam is the Parcelable payload: launch and
 * launchPreActivity put it and a source id into an Intent under the two shared extra keys. launch
 * checks the express and native ad pools, records analytics shows, and hands a ready
 * OhExpressAdView to DonePageAdActivity through its static field, because a View cannot travel
 * inside an Intent. preloadAds asks two ad managers to preload one ad each before a launch, and
 * showPrePage is the null-checked route to DonePagePreActivity.
 */
package com.oh.app.mccmodules.donepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsIntents;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.expressad.OhExpressAdManager;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.ad.core.nativead.OhNativeAdManager;
import com.oh.ad.core.remoteinterstitial.OhRemoteInterstitialAdManager;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.mccmodules.donepage.list.DonePageListActivity;

public final class DonePageUtils {

    /**
     * Extra keys used by both launch paths when putting the parameter and the source id into the
     * Intent.
     */
    public static final String PARAM_EXTRA_KEY = StringDecoder.decode("");
    public static final String SOURCE_EXTRA_KEY = StringDecoder.decode("");

    /**
     * Single shared instance; the methods keep no instance state, so callers go through INSTANCE.
     */
    public static final DonePageUtils INSTANCE = new DonePageUtils();

    /**
     * Numeric fields use -1 as "not set" and the strings start as "" rather than null; the list
     * screen picks its header from which numbers are positive.
     */
    public static final class DoneParam implements Parcelable {
        public long size = -1;
        public int degree = -1;
        public long time = -1;
        public String pageTitle = "";
        public String description = "";

        public long netDelayTime = -1;
        public long netDownloadSpeed = -1;
        public long netUploadSpeed = -1;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (long, int, long, two strings, three longs) must match the read
            // order in createFromParcel exactly, so a new field has to go in the same position in
            // both.
            Preconditions.checkNotNull(dest, StringDecoder.decode(""));

            dest.writeLong(size);
            dest.writeInt(degree);
            dest.writeLong(time);
            dest.writeString(pageTitle);
            dest.writeString(description);

            dest.writeLong(netDelayTime);
            dest.writeLong(netDownloadSpeed);
            dest.writeLong(netUploadSpeed);
        }

        public static final class DoneParamCreator implements Parcelable.Creator<DoneParam> {
            @Override
            public DoneParam createFromParcel(Parcel source) {
                Preconditions.checkNotNull(source, StringDecoder.decode(""));
                Preconditions.checkNotNull(source, StringDecoder.decode(""));

                // A null string read back is replaced by "", so pageTitle and description stay
                // non-null after a parcel round trip.
                DoneParam param = new DoneParam();
                param.size = source.readLong();
                param.degree = source.readInt();
                param.time = source.readLong();
                String pageTitle = source.readString();
                param.pageTitle = pageTitle == null ? "" : pageTitle;
                String description = source.readString();
                param.description = description != null ? description : "";

                param.netDelayTime = source.readLong();
                param.netDownloadSpeed = source.readLong();
                param.netUploadSpeed = source.readLong();
                return param;
            }

            @Override
            public DoneParam[] newArray(int size) {
                return new DoneParam[size];
            }
        }

        /**
         * Android looks up a static field named CREATOR when it rebuilds this class from a Parcel,
         * for example through getParcelableExtra.
         */
        public static final DoneParamCreator CREATOR = new DoneParamCreator();

        /**
         * Each setter returns this so calls can chain, as in new
         * DoneParam().setPageTitle(t).setDescription(d); a null argument fails the check.
         */
        public final DoneParam setPageTitle(String pageTitle) {
            Preconditions.checkNotNull(pageTitle, StringDecoder.decode(""));
            this.pageTitle = pageTitle;
            return this;
        }

        public final DoneParam setDescription(String description) {
            Preconditions.checkNotNull(description, StringDecoder.decode(""));
            this.description = description;
            return this;
        }
    }

    public final void launch(Activity activity, DoneParam param, String sourceId) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkNotNull(param, StringDecoder.decode(""));
        Preconditions.checkNotNull(sourceId, StringDecoder.decode(""));

        // Every launch reports a show on the first analytics object. The second reports one only
        // when the express pool is empty, and both are attached to the Intent only on the ad path.
        final AdAnalytics defaultAdAnalytics = new AdAnalytics(StringDecoder.decode(""), StringDecoder.decode(""));
        final AdAnalytics explicitAdAnalytics = new AdAnalytics(StringDecoder.decode(""), StringDecoder.decode(""));
        defaultAdAnalytics.reportShow();

        boolean hasExpressAd = OhExpressAdManager.INSTANCE.haveAdInPool(StringDecoder.decode(""));
        if (!hasExpressAd) {
            explicitAdAnalytics.reportShow();
        }
        // Short-circuit: the native pool is queried only when no express ad is pooled.
        boolean hasAd = hasExpressAd || OhNativeAdManager.INSTANCE.haveAdInPool(StringDecoder.decode(""));
        final Intent donePageIntent;
        if (hasAd) {
            // The ad view is built with the caller's activity before the target activity exists
            // and is handed over through the static field, not the Intent.
            OhExpressAdView adView = new OhExpressAdView(activity, StringDecoder.decode(""), false);
            // Have Ad, Show Ad Activity.
            adView.setExtraPlacement(StringDecoder.decode(""));
            DonePageAdActivity.pendingAdView = adView;
            donePageIntent = new Intent(activity, DonePageAdActivity.class);
            AnalyticsIntents.putAnalytics(donePageIntent, defaultAdAnalytics, 1);
            AnalyticsIntents.putAnalytics(donePageIntent, explicitAdAnalytics, 2);
        } else {
            // List Activity.
            donePageIntent = new Intent(activity, DonePageListActivity.class);
        }
        // Both branches receive the same parameter and source extras.
        donePageIntent.putExtra(PARAM_EXTRA_KEY, param);
        donePageIntent.putExtra(SOURCE_EXTRA_KEY, sourceId);
        // The NO_ANIMATION flag together with overridePendingTransition(0, 0) removes the
        // transition in both directions.
        donePageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(donePageIntent);
        activity.overridePendingTransition(0, 0);
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    public final void preloadAds() {
        OhExpressAdManager.INSTANCE.preload(StringDecoder.decode(""), 1);
        OhRemoteInterstitialAdManager.INSTANCE.preload(StringDecoder.decode(""), 1);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses an existing DonePagePreActivity instead of stacking a
     * second one, and closes any activities above it. pendingId is used as the request code only
     * when hasResult is true. This method does no null checks itself.
     */
    public final void launchPreActivity(Activity activity, DoneParam param, String sourceId, boolean hasResult, int pendingId) {
        Intent intent = new Intent(activity, DonePagePreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(PARAM_EXTRA_KEY, param);
        intent.putExtra(SOURCE_EXTRA_KEY, sourceId);
        if (hasResult) {
            activity.startActivityForResult(intent, pendingId);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(0, 0);
    }

    public final void showPrePage(Activity activity, DoneParam param, String sourceId) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkNotNull(param, StringDecoder.decode(""));
        Preconditions.checkNotNull(sourceId, StringDecoder.decode(""));

        // Always starts without a result, so the request code 0 is never used.
        launchPreActivity(activity, param, sourceId, false, 0);
    }

}
