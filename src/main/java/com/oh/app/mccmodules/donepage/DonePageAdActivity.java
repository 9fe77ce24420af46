/*
 * Shows a result page for a finished task with an optional express ad below it. onCreate reads two
 * AdAnalytics objects, a DoneParam and an entry source from the intent, builds one of three header
 * views from DoneParam, and takes the ad view from the static pendingAdView slot, which it clears.
 * The ad listener sends click and view reports to whichever analytics object's event matches the
 * ad's placement id. The content starts hidden and 44 dp low and slides in on the first focus
 * change. onDestroy destroys the ad and asks the ad manager to preload one native ad.
 */
package com.oh.app.mccmodules.donepage;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AnalyticsIntents;
import com.lorvono.landroids.acts.support.AppHolder;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CubicBezierInterpolator;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.NetDoneView;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.SizeDoneView;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.Strings;
import com.lorvono.landroids.acts.support.TimeDoneView;
import com.lorvono.landroids.acts.support.ViewCompat;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.ad.core.nativead.OhNativeAdManager;
import com.oh.ad.core.nativead.OhNativeAdView;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;

public final class DonePageAdActivity extends BaseDialogActivity {
    /**
     * A static slot that hands an ad view to this activity; onCreate reads and clears it, so if it
     * is empty at that point the page shows no ad.
     */
    public static OhExpressAdView pendingAdView;
    /**
     * Read from the intent under index 1; null when the intent is missing or holds none, in which
     * case reports meant for it are dropped.
     */
    public AdAnalytics analytics;
    /**
     * Read under index 2 and used for any ad whose placement id does not match the primary
     * analytics event.
     */
    public AdAnalytics secondaryAnalytics;
    public ViewGroup contentContainer;
    public ViewGroup headerContainer;
    public ViewGroup adContainer;
    public OhExpressAdView adView;
    /**
     * Falls back to a freshly constructed DoneParam when the intent carries none, so the header
     * code below always has an object to read.
     */
    public DonePageUtils.DoneParam doneParam;
    /**
     * Starts as an empty string and is replaced only by a non-null extra, so the analytics event
     * at the end of onCreate never receives null.
     */
    public String entrySource;
    /**
     * onWindowFocusChanged can fire many times, on loss as well as gain; this flag limits the
     * enter animation to the first call.
     */
    public boolean animationStarted;

    public DonePageAdActivity() {
        super();
        this.entrySource = "";
    }

    @Override
    @SuppressLint({ "InflateParams" })
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_done_page_ad);
        final StatusBarHelper instance = StatusBarHelper.INSTANCE;
        final StatusBarHelper forActivity = StatusBarHelper.from(this);
        forActivity.setTranslucent();
        forActivity.apply();
        final StatusBarHelper instance2 = StatusBarHelper.INSTANCE;
        // The translucent status bar overlaps the layout, so the root is padded down by the bar's
        // height.
        this.findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        final View viewById = this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(viewById, Strings.decode(""));
        final Toolbar toolbar = (Toolbar)viewById;
        this.setupToolbar(toolbar);
        final ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final Intent intent = this.getIntent();
        AdAnalytics analytics;
        // getIntent can return null here, and then both analytics fields stay null.
        if (intent == null) {
            analytics = null;
        }
        else {
            analytics = AnalyticsIntents.getAnalytics(intent, 1);
        }
        this.analytics = analytics;
        final Intent intent2 = this.getIntent();
        AdAnalytics secondaryAnalytics;
        if (intent2 == null) {
            secondaryAnalytics = null;
        }
        else {
            secondaryAnalytics = AnalyticsIntents.getAnalytics(intent2, 2);
        }
        this.secondaryAnalytics = secondaryAnalytics;
        final View viewById2 = this.findViewById(R.id.content_container);
        Intrinsics.checkNotNullExpressionValue(viewById2, Strings.decode(""));
        this.contentContainer = (ViewGroup)viewById2;
        final View viewById3 = this.findViewById(R.id.header_container);
        Intrinsics.checkNotNullExpressionValue(viewById3, Strings.decode(""));
        this.headerContainer = (ViewGroup)viewById3;
        final View viewById4 = this.findViewById(R.id.ad_container);
        Intrinsics.checkNotNullExpressionValue(viewById4, Strings.decode(""));
        this.adContainer = (ViewGroup)viewById4;
        final Parcelable parcelableExtra = this.getIntent().getParcelableExtra(Strings.decode(""));
        DonePageUtils.DoneParam doneParam;
        if (parcelableExtra != null) {
            doneParam = (DonePageUtils.DoneParam)parcelableExtra;
        }
        else {
            doneParam = new DonePageUtils.DoneParam();
        }
        this.doneParam = doneParam;
        final String stringExtra = this.getIntent().getStringExtra(Strings.decode(""));
        if (stringExtra != null) {
            this.entrySource = stringExtra;
        }
        final DonePageUtils.DoneParam doneParam2 = this.doneParam;
        if (doneParam2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
        }
        toolbar.setTitle(doneParam2.pageTitle);
        final ViewGroup contentContainer = this.contentContainer;
        if (contentContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
        }
        // The content is made invisible and offset before the first frame, and
        // onWindowFocusChanged later animates it back to full alpha at translation 0.
        contentContainer.setAlpha(0.0f);
        final ViewGroup contentContainer2 = this.contentContainer;
        if (contentContainer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
        }
        // Screen density is read once and cached.
        if (ScreenUtils.density == null) {
            ScreenUtils.density = AppHolder.INSTANCE.getContext().getResources().getDisplayMetrics().density;
        }
        final Float density = ScreenUtils.density;
        Intrinsics.checkNotNull(density);
        // 44 dp converted to pixels with the cached density; at density 2.0 the container starts
        // 88 px below its resting place.
        contentContainer2.setTranslationY(density * 44.0f);
        // The header shows whichever result the finished task reported.
        Object textView;
        // The checks run in order: a positive time wins, then a positive download speed, and
        // anything else, including all zeros, falls to the size view.
        if (doneParam2.time > 0L) {
            textView = new TimeDoneView((Context)this);
            final DonePageUtils.DoneParam doneParam3 = this.doneParam;
            if (doneParam3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            }
            ((TimeDoneView)textView).setTitle(doneParam3.description);
            final DonePageUtils.DoneParam doneParam4 = this.doneParam;
            if (doneParam4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            }
            ((TimeDoneView)textView).setTime(doneParam4.time);
            final ViewGroup headerContainer = this.headerContainer;
            if (headerContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            }
            headerContainer.addView((View)textView);
        }
        else {
            // Only the download speed picks the network view; the delay and upload values are
            // displayed but do not affect the choice, so time 0 and download 1200 with upload 0
            // still give a NetDoneView.
            if (doneParam2.netDownloadSpeed > 0L) {
                textView = new NetDoneView((Context)this);
                final DonePageUtils.DoneParam doneParam6 = this.doneParam;
                if (doneParam6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                }
                ((NetDoneView)textView).setNetDelayTime(doneParam6.netDelayTime);
                final DonePageUtils.DoneParam doneParam7 = this.doneParam;
                if (doneParam7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                }
                ((NetDoneView)textView).setNetDownloadSpeed(doneParam7.netDownloadSpeed);
                final DonePageUtils.DoneParam doneParam8 = this.doneParam;
                if (doneParam8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                }
                ((NetDoneView)textView).setNetUploadSpeed(doneParam8.netUploadSpeed);
                final ViewGroup headerContainer2 = this.headerContainer;
                if (headerContainer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                }
                headerContainer2.addView((View)textView);
            }
            else {
                // The fallback view shows size, degree and description, whatever those fields
                // hold.
                textView = new SizeDoneView((Context)this);
                final DonePageUtils.DoneParam doneParam9 = this.doneParam;
                if (doneParam9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                }
                ((SizeDoneView)textView).setSize(doneParam9.size);
                final DonePageUtils.DoneParam doneParam10 = this.doneParam;
                if (doneParam10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                }
                ((SizeDoneView)textView).setDegree(doneParam10.degree);
                final DonePageUtils.DoneParam doneParam11 = this.doneParam;
                if (doneParam11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                }
                ((SizeDoneView)textView).setDesc(doneParam11.description);
                final ViewGroup headerContainer3 = this.headerContainer;
                if (headerContainer3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                }
                headerContainer3.addView((View)textView);
            }
        }
        // The slot is emptied right after it is read, so a second instance created later gets no
        // ad unless the slot is filled again.
        this.adView = DonePageAdActivity.pendingAdView;
        DonePageAdActivity.pendingAdView = null;
        final OhExpressAdView adView = this.adView;
        if (adView != null) {
            // The ad view calls this creator to build its native layout; the binder maps each ad
            // field to a view id in the done page ad layout, and -1 sizes make it fill its parent.
            adView.setNativeAdViewCreator((ResultProvider<OhNativeAdView>)new ResultProvider<OhNativeAdView>() {
                @Override
                public OhNativeAdView invoke() {
                    final OhNativeAdView.ViewBinder viewBinder = new OhNativeAdView.ViewBinder(R.layout.done_page_ad_layout);
                    viewBinder.titleId = R.id.title_label;
                    viewBinder.bodyId = R.id.subtitle_label;
                    viewBinder.iconId = R.id.ad_icon_view;
                    viewBinder.primaryId = R.id.ad_primary_view;
                    viewBinder.actionId = R.id.flash_button;
                    viewBinder.choiceId = R.id.ad_choice_container;
                    final OhNativeAdView ohNativeAdView = new OhNativeAdView((Context)DonePageAdActivity.this, viewBinder);
                    ohNativeAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    return ohNativeAdView;
                }
            });
            final ViewGroup adContainer = this.adContainer;
            if (adContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            }
            // Added with -1 for both width and height so the ad fills the ad container.
            adContainer.addView((View)this.adView, -1, -1);
            final OhExpressAdView adView2 = this.adView;
            if (adView2 != null) {
                // The listener is set only when an ad view exists, and it captures the activity to
                // reach both analytics fields.
                adView2.setExpressAdViewListener((OhExpressAdView.ExpressAdViewListener)new OhExpressAdView.ExpressAdViewListener() {
                    @Override
                    public void onAdFirstViewed(final OhExpressAdView ohExpressAdView, final OhExpressAd ohExpressAd) {
                        Intrinsics.checkNotNullParameter(ohExpressAdView, Strings.decode(""));
                        Intrinsics.checkNotNullParameter(ohExpressAd, Strings.decode(""));
                        AnalyticsEventSender.sendEvent(Strings.decode(""), null);
                    }
                    
                    @Override
                    public void onAdClicked(final OhExpressAdView ohExpressAdView, final OhExpressAd ohExpressAd) {
                        Intrinsics.checkNotNullParameter(ohExpressAdView, Strings.decode(""));
                        Intrinsics.checkNotNullParameter(ohExpressAd, Strings.decode(""));
                        final AdAnalytics analytics = DonePageAdActivity.this.analytics;
                        AdAnalytics target;
                        // Clicks go to the primary analytics when its event equals the ad's
                        // placement id, and otherwise to the secondary one. When the primary is
                        // null the comparison matches only a null placement id, and a null target
                        // in either branch means the click is not reported.
                        if (Intrinsics.areEqual(analytics == null ? null : analytics.event, ohExpressAd.getVendorConfig().placementId)) {
                            target = DonePageAdActivity.this.analytics;
                            if (target == null) {
                                return;
                            }
                        }
                        else {
                            target = DonePageAdActivity.this.secondaryAnalytics;
                            if (target == null) {
                                return;
                            }
                        }
                        target.reportClick();
                    }
                    
                    @Override
                    public void onAdFailed(final OhExpressAdView ohExpressAdView, final OhAdError ohAdError) {
                        Intrinsics.checkNotNullParameter(ohExpressAdView, Strings.decode(""));
                        Intrinsics.checkNotNullParameter(ohAdError, Strings.decode(""));
                    }
                    
                    @Override
                    public void onAdClosed(final OhExpressAdView ohExpressAdView, final OhExpressAd ohExpressAd) {
                        Intrinsics.checkNotNullParameter(ohExpressAdView, Strings.decode(""));
                        Intrinsics.checkNotNullParameter(ohExpressAd, Strings.decode(""));
                    }
                    
                    @Override
                    public void onAdSwitched(final OhExpressAdView ohExpressAdView, final OhExpressAd ohExpressAd) {
                        Intrinsics.checkNotNullParameter(ohExpressAdView, Strings.decode(""));
                        Intrinsics.checkNotNullParameter(ohExpressAd, Strings.decode(""));
                        // Each switch logs a generic event and then reports a view, using the same
                        // placement-id routing as clicks.
                        AnalyticsEventSender.sendEvent(Strings.decode(""), null);
                        final AdAnalytics analytics = DonePageAdActivity.this.analytics;
                        AdAnalytics target;
                        if (Intrinsics.areEqual(analytics != null ? analytics.event : null, ohExpressAd.getVendorConfig().placementId)) {
                            target = DonePageAdActivity.this.analytics;
                            if (target == null) {
                                return;
                            }
                        }
                        else {
                            target = DonePageAdActivity.this.secondaryAnalytics;
                            if (target == null) {
                                return;
                            }
                        }
                        target.reportViewed();
                    }
                });
            }
        }
        // The close view and the toolbar's home item both finish the activity.
        this.findViewById(R.id.close_view).setOnClickListener(view -> onCloseClicked(this, view));
        // This event carries the entry source, which is an empty string when the intent had none.
        AnalyticsEventSender.sendEvent(Strings.decode(""), Strings.decode(""), this.entrySource, Strings.decode(""), Strings.decode(""));
    }
    
    public static final void onCloseClicked(final DonePageAdActivity activity, final View view) {
        Intrinsics.checkNotNullParameter(activity, Strings.decode(""));
        activity.finish();
    }
    
    @Override
    public void onWindowFocusChanged(final boolean b) {
        super.onWindowFocusChanged(b);
        // Only the first call starts the slide-in, whether focus was gained or lost.
        if (this.animationStarted) {
            return;
        }
        this.animationStarted = true;
        final ViewGroup contentContainer = this.contentContainer;
        if (contentContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
        }
        final ViewPropertyAnimator2 animate = ViewCompat.animate(contentContainer);
        animate.alpha(1.0f);
        animate.translationY(0.0f);
        // A cubic bezier with control points (0, 0) and (0.2, 1) starts fast and slows down,
        // bringing the content to rest over 160 ms.
        animate.setInterpolator(new CubicBezierInterpolator(0.0f, 0.0f, 0.2f, 1.0f));
        animate.setDuration(160L);
        animate.start();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view is destroyed and its reference dropped, so a later onDestroy cannot destroy
        // it twice.
        final OhExpressAdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        this.adView = null;
        // Requests a preload of one native ad once this page's ad view has been released.
        OhNativeAdManager.INSTANCE.preload(Strings.decode(""), 1);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The activity finishes when the item matches the given id, and the superclass still
        // handles the item afterwards.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == 16908332) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
