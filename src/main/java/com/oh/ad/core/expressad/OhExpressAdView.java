/*
 * Shows one express ad at a time for a placement inside a ConstraintLayout and replaces it with
 * newly loaded ads. loadToDisplayAd starts a load whose listener hands the first received ad to
 * displayAdView, which attaches an AdListenerForwarder and calls addExpressAdView to bring the new
 * ad view in and the old one out before releasing the previous ad. In auto-switch mode the
 * refreshHandler runs a repeating timer while the view is attached, and checkToShowAd limits
 * reloads to the configured interval. After destroy, any ad that arrives is released unshown.
 */
package com.oh.ad.core.expressad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvono.landroids.acts.support.AdVisibilityChecker;
import com.lorvono.landroids.acts.support.DebugChecker;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.ExpressConfig;
import com.lorvono.landroids.acts.support.ExpressNativeAd;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.RefreshTask;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.Strings;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.ViewCompat;
import com.lorvono.landroids.acts.support.ViewGroupIterable;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.config.OhAdConfig;
import com.oh.ad.core.nativead.OhNativeAdView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint({"ViewConstructor"})
public final class OhExpressAdView extends ConstraintLayout {
    public static final String TAG = Strings.decode("");
    public static final Companion Companion = new Companion(null);
    // Passed to each ExpressNativeAd before display so wrapped native ads can build their view
    // with it; may stay null.
    public ResultProvider<OhNativeAdView> customLayoutCreator;
    // Non-null only while a load is in flight; loadToDisplayAd starts no new load until
    // onAdFinished clears it.
    public OhExpressAdLoader expressAdLoader;
    public ExpressAdViewListener expressAdViewListener;
    public String extraPlacement;
    // Empty view kept as the first child; ad swaps never remove it, and ad views are inserted
    // after it.
    public final View fixView;
    // Set by destroy; afterwards displayAdView releases each arriving ad instead of showing it.
    public boolean hasCanceled;
    public final Context inContext;
    public final boolean isMathHeight;
    public boolean isAutoSwitchMode;
    public boolean isCanSwitchAd;
    public boolean isHaveAnimator;
    // Time of the last displayAdView call in milliseconds; it starts at 0, so the first interval
    // check passes.
    public long lastDisplayAdTime;
    public ExpressConfig config;
    // Holds the refresh timer and its running and destroyed flags; destroyed keeps
    // checkAutoSwitchMode from restarting the timer.
    public final AdVisibilityChecker refreshHandler;
    public final String placement;
    // Ad currently displayed; released once a newer ad has replaced it, or in destroy.
    public OhExpressAd showingExpressAd;

    public interface ExpressAdViewListener {
        void onAdClicked(OhExpressAdView expressAdView, OhExpressAd expressAd);

        void onAdClosed(OhExpressAdView expressAdView, OhExpressAd expressAd);

        void onAdFailed(OhExpressAdView expressAdView, OhAdError ohAdError);

        void onAdFirstViewed(OhExpressAdView expressAdView, OhExpressAd expressAd);

        void onAdSwitched(OhExpressAdView expressAdView, OhExpressAd expressAd);
    }

    public static final class Companion {
        public Companion(Placeholder marker) {

        }
    }

    // When bit value 4 is set in mask, the center flag is replaced by false; marker is ignored.
    public OhExpressAdView(Context context, String placement, boolean center, int mask, Placeholder marker) {
        this(context, placement, (mask & 4) != 0 ? false : center);
    }

    public final boolean isAutoSwitchMode() {
        return this.isAutoSwitchMode;
    }

    public final String getPlacement() {
        return this.placement;
    }

    public final boolean isCanSwitchAd() {
        return this.isCanSwitchAd;
    }

    public final void setCanSwitchAd(boolean isCanSwitchAd) {
        this.isCanSwitchAd = isCanSwitchAd;
    }

    public final boolean isHaveAnimator() {
        return this.isHaveAnimator;
    }

    public final void setHaveAnimator(boolean isHaveAnimator) {
        this.isHaveAnimator = isHaveAnimator;
    }

    public final String getExtraPlacement() {
        return this.extraPlacement;
    }

    public final void setExtraPlacement(String extraPlacement) {
        this.extraPlacement = extraPlacement;
    }

    public final void setNativeAdViewCreator(ResultProvider<OhNativeAdView> customLayoutCreator) {
        this.customLayoutCreator = customLayoutCreator;
    }

    public final void setExpressAdViewListener(ExpressAdViewListener expressAdViewListener) {
        this.expressAdViewListener = expressAdViewListener;
    }

    // Makes view the only ad view in this layout, removes every other child except fixView, then
    // runs finished. With instantly false and isHaveAnimator true, old views slide out to the left
    // while the new one slides in from the right, each over 500 ms after a 500 ms delay, and
    // finished runs when the slide-in ends; otherwise finished runs at once.
    private final void addExpressAdView(View view, boolean instantly, ResultProvider<NoResult> finished) {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Intrinsics.concat(Strings.decode(""), instantly);
        appFlags.getClass();

        // A view held by another parent must be detached before addView; a view already in this
        // layout keeps its place and is not added again.
        ViewParent parent = view.getParent();
        if (!(parent == this || !(parent instanceof ViewGroup))) {
            ((ViewGroup) parent).removeView(view);
        }
        if (!instantly && this.isHaveAnimator) {
            // Removal happens later, in the end action or a posted runnable, so the children are
            // not changed while being iterated.
            Iterator<View> iterator = (new ViewGroupIterable(this)).iterator();
            while (iterator.hasNext()) {
                View view1 = iterator.next();
                if (view1 != this.fixView && view1 != view) {
                    ViewPropertyAnimator2 animate = ViewCompat.animate(view1);
                    animate.setDuration(500L);
                    animate.translationX((float) (-getWidth()));
                    animate.withEndAction(() -> {
                        Intrinsics.checkNotNull(this, Strings.decode(""));
                        Intrinsics.checkNotNull(view1, Strings.decode(""));
                        removeView(view1);
                    });
                    animate.setStartDelay(500L);
                    animate.start();
                }
            }
        } else {
            // Without animation the old views are left in place for 500 ms and then removed.
            Iterator<View> iterator = (new ViewGroupIterable(this)).iterator();
            while (iterator.hasNext()) {
                View view1 = iterator.next();
                if (view1 != this.fixView && view1 != view) {
                    postDelayed(() -> {
                        Intrinsics.checkNotNull(this, Strings.decode(""));
                        Intrinsics.checkNotNull(view1, Strings.decode(""));
                        removeView(view1);
                    }, 500L);
                }
            }
        }
        if (view.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            Integer layoutWidth = null;
            if (layoutParams != null) {
                layoutWidth = layoutParams.width;
            }
            // A missing layout width becomes 0, which ConstraintLayout treats as match constraint,
            // so the ad spans between its start and end constraints; a missing height becomes -2,
            // wrap content.
            int width = layoutWidth == null ? 0 /* match constraint */ : layoutWidth.intValue();
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            int height = layoutParams2 == null ? -2 : layoutParams2.height;
            ConstraintLayout.LayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(width, height);
            layoutParams3.startToStart = 0;
            layoutParams3.topToTop = 0;
            layoutParams3.endToEnd = 0;
            layoutParams3.bottomToBottom = 0;
            // Index min(1, childCount) puts the ad right after fixView: with fixView present the
            // child count is at least 1, so the index is 1.
            addView(view, Math.min(1, getChildCount()), layoutParams3);
        }
        if (instantly || !this.isHaveAnimator) {
            finished.invoke();
            return;
        }
        // Starts one full width to the right, so translating to 0 slides it in while the old views
        // slide to minus the width.
        view.setTranslationX((float) getWidth());
        ViewPropertyAnimator2 animate2 = ViewCompat.animate(view);
        animate2.setDuration(500L);
        animate2.translationX(0.0F);
        animate2.withEndAction(() -> {
            Intrinsics.checkNotNull(finished, Strings.decode(""));
            finished.invoke();
        });
        animate2.setStartDelay(500L);
        animate2.start();
    }

    // Later ads are released on arrival, the current ad is released, and the refresh timer is
    // stopped and can no longer be restarted by checkAutoSwitchMode.
    public final void destroy() {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        appFlags.getClass();
        this.hasCanceled = true;
        OhExpressAd ohExpressAd = this.showingExpressAd;
        if (ohExpressAd != null) {
            ohExpressAd.release();
        }
        this.showingExpressAd = null;
        AdVisibilityChecker refreshHandler = this.refreshHandler;
        refreshHandler.destroyed = true;
        if (refreshHandler.running) {
            refreshHandler.running = false;
            refreshHandler.timer.cancel();
        }
    }

    // Restarts the refresh timer when auto-switch mode is on and, in that mode, tries to show an
    // ad at once, subject to the display interval.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        appFlags.getClass();
        checkAutoSwitchMode();
        if (this.isAutoSwitchMode) {
            checkToShowAd();
        }
    }

    // Once detached, checkAutoSwitchMode cancels a running timer.
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        checkAutoSwitchMode();
    }

    public final void setAutoSwitchMode(boolean isAutoSwitchMode) {
        this.isAutoSwitchMode = isAutoSwitchMode;
        checkAutoSwitchMode();
    }

    // Keeps the timer running only while auto-switch mode is on and the view is attached; a
    // started timer first fires after 3000 ms and then every 3000 ms. The running flag prevents a
    // second task from being scheduled, and destroyed blocks any restart.
    private final void checkAutoSwitchMode() {
        if (this.isAutoSwitchMode && ViewCompat.isAttached(this)) {
            AdVisibilityChecker refreshHandler = this.refreshHandler;
            if (!refreshHandler.destroyed && !refreshHandler.running) {
                refreshHandler.running = true;
                refreshHandler.timer.schedule(new RefreshTask(refreshHandler), 3000L, 3000L);
            }
        } else {
            AdVisibilityChecker refreshHandler = this.refreshHandler;
            if (refreshHandler.running) {
                refreshHandler.running = false;
                refreshHandler.timer.cancel();
            }
        }
    }

    // Honours isCanSwitchAd and, through checkToShowAd, the display interval.
    public final void switchAd() {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        appFlags.getClass();
        if (this.isCanSwitchAd) {
            checkToShowAd();
        }
    }

    // Skips the isCanSwitchAd, attachment and interval checks, but still starts nothing while a
    // load is in flight.
    public final void forceSwitchAd() {
        loadToDisplayAd();
    }

    private final void checkToShowAd() {
        boolean isAttached = ViewCompat.isAttached(this);
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Intrinsics.concat(Strings.decode(""), isAttached);
        appFlags.getClass();
        // Outside auto-switch mode attachment is not required; in that mode the view must be
        // attached.
        if (!this.isAutoSwitchMode || isAttached) {
            // Loads only when more than intervalSeconds have passed since the last display: with
            // intervalSeconds 30 and a display 20000 ms ago nothing happens, while at 31000 ms a
            // load starts.
            if (System.currentTimeMillis() - this.lastDisplayAdTime > this.config.intervalSeconds * 1000L) {
                loadToDisplayAd();
            }
        }
    }

    // Loads a single ad for the placement and displays it; the context is passed as the activity
    // only when it is an Activity, otherwise null.
    private final void loadToDisplayAd() {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Intrinsics.concat(Strings.decode(""), this.expressAdLoader);
        appFlags.getClass();

        if (this.expressAdLoader == null) {
            this.expressAdLoader = OhExpressAdManager.INSTANCE.createLoaderWithPlacement(this.placement);
            Context context = this.inContext;
            Activity activity = context instanceof Activity ? (Activity) context : null;
            OhExpressAdLoader ohExpressAdLoader = this.expressAdLoader;
            if (ohExpressAdLoader != null) {
                ohExpressAdLoader.load$libadcore_release(1, activity, this, new OhExpressAdLoader.ExpressAdLoadListener() {
                    // Whether this load has put an ad on screen, from either the placement or the
                    // extra placement.
                    public boolean adShown;

                    @Override
                    public void onAdReceived(OhExpressAdLoader loader, List<? extends OhExpressAd> list) {
                        Intrinsics.checkNotNull(loader, Strings.decode(""));
                        Intrinsics.checkNotNull(list, Strings.decode(""));

                        DebugChecker appFlags2 = DebugChecker.INSTANCE;
                        Strings.decode("");
                        Intrinsics.concat(Strings.decode(""), list);
                        appFlags2.getClass();

                        // Only the first ad of a non-empty batch is displayed; an empty batch
                        // leaves adShown false for onAdFinished.
                        if (!list.isEmpty()) {
                            this.adShown = true;
                            displayAdView(list.get(0));
                        }
                    }

                    @Override
                    public void onAdFinished(OhExpressAdLoader loader, OhAdError e) {
                        Intrinsics.checkNotNull(loader, Strings.decode(""));
                        DebugChecker appFlags2 = DebugChecker.INSTANCE;
                        Strings.decode("");
                        Intrinsics.concat(Strings.decode(""), e);
                        appFlags2.getClass();

                        // Clearing the loader first lets the next loadToDisplayAd start a new
                        // load.
                        OhExpressAdView.this.expressAdLoader = null;
                        // If the main placement gave nothing, one ad is fetched from a non-empty
                        // extraPlacement and shown.
                        if (!this.adShown) {
                            String extraPlacement = getExtraPlacement();
                            if (extraPlacement != null && (extraPlacement.length() > 0 ? 1 : 0) != 0) {
                                int smartLoadAmount = 1;
                                List<OhExpressAd> fetch = OhExpressAdManager.INSTANCE.fetch(extraPlacement, smartLoadAmount);
                                if (!fetch.isEmpty()) {
                                    this.adShown = true;
                                    displayAdView(fetch.get(0));
                                }
                            }
                        }
                        // Failure is reported only when no ad was shown and an error exists; a
                        // load that ends empty with a null error reports nothing.
                        if (!this.adShown && e != null) {
                            DebugChecker appFlags3 = DebugChecker.INSTANCE;
                            Strings.decode("");
                            Strings.decode("");
                            appFlags3.getClass();

                            ExpressAdViewListener expressAdViewListener = OhExpressAdView.this.expressAdViewListener;
                            if (expressAdViewListener != null) {
                                expressAdViewListener.onAdFailed(OhExpressAdView.this, e);
                            }
                        }
                    }
                });
            }
        }
    }

    private final void displayAdView(OhExpressAd expressAd) {
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        appFlags.getClass();

        // After destroy the ad is released and never shown.
        if (this.hasCanceled) {
            expressAd.release();
            return;
        }
        if (expressAd instanceof ExpressNativeAd) {
            ExpressNativeAd nativeAd = (ExpressNativeAd) expressAd;
            nativeAd.nativeViewFactory = customLayoutCreator;
        }
        // The previous ad is kept so the forwarder can tell a first view from a switch, and so
        // that ad can be released after the transition.
        OhExpressAd ohExpressAd = this.showingExpressAd;
        this.showingExpressAd = expressAd;
        expressAd.setExpressAdListener$libadcore_release(new AdListenerForwarder(ohExpressAd, this));
        // Setting the time here restarts the interval that checkToShowAd measures.
        this.lastDisplayAdTime = System.currentTimeMillis();
        // The first ad, with no previous one, is added instantly; the previous ad is released in
        // finished, only once the new view is in place and any slide-in has ended.
        addExpressAdView(expressAd.getExpressAdView$libadcore_release(), ohExpressAd == null, () -> {
            ExpiringAd ad = ohExpressAd;
            if (ad != null) {
                ad.release();
            }
            return NoResult.INSTANCE;
        });
    }

    public OhExpressAdView(Context inContext, String placement, boolean isMathHeight) {
        super(inContext);
        Intrinsics.checkNotNull(inContext, Strings.decode(""));
        Intrinsics.checkNotNull(placement, Strings.decode(""));
        this.inContext = inContext;
        this.placement = placement;
        this.isMathHeight = isMathHeight;
        ExpressConfig expressConfig;
        Intrinsics.checkNotNull(placement, Strings.decode(""));
        // A cached config is reused, but an invalid one yields EMPTY without being rebuilt; on a
        // miss, a config built from OhAdConfig is cached even if invalid and used only if valid. A
        // null cache skips the lookup and stores nothing.
        HashMap<String, ExpressConfig> hashMap = ExpressConfig.CACHE;
        if (hashMap == null) {
            expressConfig = null;
        } else {
            expressConfig = hashMap.get(placement);
        }
        if (expressConfig != null) {
            if (!expressConfig.valid) {
                expressConfig = null;
            }
        } else {
            Map configMap = OhAdConfig.INSTANCE.optMap(null, Strings.decode(""), Strings.decode(""), placement, Strings.decode(""));
            expressConfig = new ExpressConfig(configMap, null);
            HashMap<String, ExpressConfig> hashMap2 = ExpressConfig.CACHE;
            if (hashMap2 != null) {
                hashMap2.put(placement, expressConfig);
            }
            if (!expressConfig.valid) {
                expressConfig = null;
            }
        }
        // This fallback means config is never null.
        if (expressConfig == null) {
            expressConfig = ExpressConfig.EMPTY;
        }
        this.config = expressConfig;
        this.refreshHandler = new AdVisibilityChecker(this, this.inContext);
        this.fixView = new View(this.inContext);
        this.isCanSwitchAd = true;
        this.isHaveAnimator = true;
        DebugChecker appFlags = DebugChecker.INSTANCE;
        Strings.decode("");
        Strings.decode("");
        appFlags.getClass();
        // Full width; full height when isMathHeight is set, otherwise wrap content.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, this.isMathHeight ? -1 : -2));
        int makeMeasureSpec = 0 /* match constraint */;
        // Width 0 with start and end constraints makes fixView span the layout's width.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(makeMeasureSpec, makeMeasureSpec);
        layoutParams.startToStart = 0;
        layoutParams.topToTop = 0;
        layoutParams.endToEnd = 0;
        this.fixView.setLayoutParams(layoutParams);

        addView(this.fixView);
        // Must come after refreshHandler is created, since checkAutoSwitchMode uses it.
        setAutoSwitchMode(this.config.autoSwitch);
    }
}
