/*
 * Shows a full-screen interstitial ad taken from one of two static holders:
 * InterstitialAdWrapper2.current for native ads and ExpressInterstitialAdWrapper.current for
 * express ads. onCreate binds the root and container views, adds a tinted view under the status
 * bar area, pads the root below it and wires the close view. It then renders the native ad if one
 * is present, otherwise the express ad, and finishes at once when neither exists. onDestroy tells
 * whichever holders onCreate stored that the ad closed, then releases them. finish drops the
 * window transition so the screen closes without animation.
 */
package com.oh.ad.core.interstitialad.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.DebugChecker;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.ExpressInterstitialAdWrapper;
import com.lorvono.landroids.acts.support.InterstitialAdWrapper2;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StatusBarInset;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.R;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.base.OhNativeAd;
import com.oh.ad.core.feature.OhAdFlashButton;
import com.oh.ad.core.nativead.OhNativeAdView;

public final class OhInterstitialAdActivity extends BaseActivity {
    public static final String TAG = StringDecoder.decode("");
    
    /**
     * Root layout found in onCreate; its top padding equals the status bar height so the ad sits
     * below the tinted bar.
     */
    public RelativeLayout rootView;
    public FrameLayout adContainer;
    /**
     * Set from ExpressInterstitialAdWrapper.current only when the native path is not taken;
     * onDestroy closes, releases and clears it.
     */
    public ExpressInterstitialAdWrapper expressAdHolder;
    /**
     * Set from InterstitialAdWrapper2.current on every onCreate that reaches the ad setup, even if
     * its nativeAd is null; onDestroy closes, releases and clears it.
     */
    public InterstitialAdWrapper2 nativeAdHolder;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oh_interstitial_ad);
        // The shared DebugChecker instance must exist; if it is null, throw null raises a
        // NullPointerException before any view is bound.
        DebugChecker debugChecker = DebugChecker.INSTANCE;
        StringDecoder.decode("");
        if (debugChecker == null) {
            throw null;
        }
        
        // The layout must contain root_view and ad_container, and the casts assume a
        // RelativeLayout and a FrameLayout respectively.
        View findViewById = findViewById(R.id.root_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        this.rootView = (RelativeLayout) findViewById;
        View findViewById2 = findViewById(R.id.ad_container);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        this.adContainer = (FrameLayout) findViewById2;
        Preconditions.checkNotNull(this, StringDecoder.decode(""));
        // Lay out behind a transparent status bar and cover it with a tinted placeholder view
        StatusBarInset statusBarInset = new StatusBarInset(this, null);
        Window window = statusBarInset.activity.getWindow();
        window.getDecorView().setSystemUiVisibility(1280);
        window.setStatusBarColor(0);
        ViewGroup contentGroup = (ViewGroup) statusBarInset.activity.findViewById(android.R.id.content);
        if (contentGroup != null) {
            // A view already tagged with statusBarViewTag is reused, so repeated setup adds at
            // most one bar view to the content frame; a new one spans the full width with
            // statusBarHeight as its height.
            View statusBarView = contentGroup.findViewWithTag(StatusBarInset.statusBarViewTag);
            if (statusBarView == null) {
                statusBarView = new View(statusBarInset.activity);
                statusBarView.setLayoutParams(new ViewGroup.LayoutParams(-1, StatusBarInset.statusBarHeight));
                statusBarView.setTag(StatusBarInset.statusBarViewTag);
                contentGroup.addView(statusBarView);
            }
            statusBarView.setVisibility(0);
            // Alpha 44 of 255 gives black at about 17 percent opacity over the transparent status
            // bar.
            statusBarView.setBackgroundColor(Color.argb(44, 0, 0, 0));
        }
        RelativeLayout relativeLayout = this.rootView;
        if (relativeLayout != null) {
            // The window lays out under the status bar, so this top padding keeps the ad and close
            // view from sitting beneath it; a 24 px bar gives 24 px of padding.
            relativeLayout.setPadding(0, StatusBarInset.statusBarHeight, 0, 0);
            View findViewById3 = findViewById(R.id.close_view);
            // Closing goes through finish, and onDestroy then reports the close to the holders.
            findViewById3.setOnClickListener((view) -> {
                onCloseClick(this, view);
            });
            InterstitialAdWrapper2 holder = InterstitialAdWrapper2.current;
            this.nativeAdHolder = holder;
            OhExpressAd expressAd = null;
            OhNativeAd nativeAd = holder == null ? null : holder.nativeAd;
            // The native path wins whenever the holder exists and carries a nativeAd; otherwise
            // control falls to the express path below.
            if (nativeAd != null && this.nativeAdHolder != null) {
                // Maps each ad role to a view id in the interstitial template; OhNativeAdView
                // looks these ids up inside the inflated template.
                OhNativeAdView.ViewBinder viewBinder = new OhNativeAdView.ViewBinder(R.layout.oh_ad_native_interstitial_template);
                viewBinder.titleId = R.id.title_label;
                viewBinder.bodyId = R.id.subtitle_label;
                viewBinder.iconId = R.id.little_icon_view;
                viewBinder.primaryId = R.id.big_image_view;
                viewBinder.actionId = R.id.flash_button;
                viewBinder.choiceId = R.id.ad_choice_container;
                OhNativeAdView nativeAdView = new OhNativeAdView(this, viewBinder);
                // Fills the template from the ad and registers the clickable views chosen by the
                // ad's vendor config.
                nativeAdView.fillNativeAd(nativeAd);
                FrameLayout frameLayout = this.adContainer;
                if (frameLayout != null) {
                    // Clears anything already in the container so only this ad view remains.
                    frameLayout.removeAllViews();
                    FrameLayout frameLayout2 = this.adContainer;
                    if (frameLayout2 != null) {
                        frameLayout2.addView(nativeAdView);
                        View view = nativeAdView.getAdActionView();
                        // Only an action view that is an OhAdFlashButton is animated, flashing
                        // with a repeat count of 5.
                        if (view instanceof OhAdFlashButton) {
                            OhAdFlashButton flashButton = (OhAdFlashButton) view;
                            flashButton.setRepeatCount(5);
                            flashButton.startFlash();
                        }
                        
                        OhInterstitialAd interstitialAd = this.nativeAdHolder;
                        if (interstitialAd != null) {
                            // Display is reported only after the ad view is in the container; the
                            // return then skips the express path.
                            interstitialAd.performAdDisplayed();
                        }
                        
                        return;
                    } else {
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                } else {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
            } else {
                expressAdHolder = ExpressInterstitialAdWrapper.current;
                if (expressAdHolder != null) {
                    expressAd = expressAdHolder.ad;
                }
                
                if (expressAd != null && expressAdHolder != null) {
                    RelativeLayout relativeLayout2 = this.rootView;
                    if (relativeLayout2 != null) {
                        // Only express ads give the root a solid background, parsed from a colour
                        // string.
                        relativeLayout2.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                        FrameLayout frameLayout = this.adContainer;
                        if (frameLayout != null) {
                            frameLayout.removeAllViews();
                            View view = expressAd.getExpressAdView$libadcore_release();
                            // The express view gets the container's full width and its own height
                            // (MATCH_PARENT, WRAP_CONTENT).
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 17);
                            // ViewGroup.addView rejects a child that already has a parent, so a
                            // view still attached elsewhere is not added here; display is still
                            // reported below.
                            if (view.getParent() == null) {
                                FrameLayout container = this.adContainer;
                                if (container != null) {
                                    container.addView(view, params);
                                } else {
                                    Preconditions.throwError(StringDecoder.decode(""));
                                    throw null;
                                }
                            }
                            
                            OhInterstitialAd interstitialAd = expressAdHolder;
                            if (interstitialAd != null) {
                                interstitialAd.performAdDisplayed();
                            }
                            
                            return;
                        } else {
                            Preconditions.throwError(StringDecoder.decode(""));
                            throw null;
                        }
                    } else {
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                } else {
                    // Even on this path, onDestroy still closes and releases any holder stored
                    // above whose ad was null.
                    finish();
                }
            }
        } else {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
    }

    /**
     * Each holder is told the ad closed before it is released, then its field is cleared, so a
     * second call finds nothing to close.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OhInterstitialAd nativeAdHolder = this.nativeAdHolder;
        if (nativeAdHolder != null) {
            nativeAdHolder.performAdClosed();
        }
        ExpiringAd nativeExpiringAd = this.nativeAdHolder;
        if (nativeExpiringAd != null) {
            nativeExpiringAd.release();
        }
        this.nativeAdHolder = null;
        
        OhInterstitialAd expressAdHolder = this.expressAdHolder;
        if (expressAdHolder != null) {
            expressAdHolder.performAdClosed();
        }
        ExpiringAd expressExpiringAd = this.expressAdHolder;
        if (expressExpiringAd != null) {
            expressExpiringAd.release();
        }
        this.expressAdHolder = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations turns off the exit transition that finish would otherwise play.
        overridePendingTransition(0, 0);
    }
    
    /**
     * Static close handler used by the close view's listener; it only finishes the given activity.
     */
    public static final void onCloseClick(OhInterstitialAdActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.finish();
    }
}
