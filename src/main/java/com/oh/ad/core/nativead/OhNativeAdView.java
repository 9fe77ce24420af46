/*
 * Builds a native ad view from a ViewBinder. A shared container layout is inflated into this
 * frame, then the binder's layout is inflated, its role views are found by id, and the whole
 * layout is added to the container. fillNativeAd lets the ad fill those views and registers the
 * ones picked from the ad's vendor config as clickable. Only the ViewBinder constructor runs this
 * setup; the two AttributeSet constructors leave the binder and every view field null.
 */
package com.oh.ad.core.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.R;
import com.oh.ad.core.base.OhNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class OhNativeAdView extends FrameLayout {
    
    public OhNativeAdView.ViewBinder viewBinder;
    /**
     * Root of the binder's inflated layout; null if that root is not a ViewGroup.
     */
    public ViewGroup adContentView;
    public View adTitleView;
    public View adBodyView;
    public View adActionView;
    public OhNativeAdIconView adIconView;
    public OhNativeAdPrimaryView adPrimaryView;
    public ViewGroup adChoiceView;
    public OhNativeAd ohNativeAd;

    /**
     * Runs no init, so getViewBinder reaches its error branch and the view fields stay null.
     */
    public OhNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OhNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OhNativeAdView(Context context, ViewBinder viewBinder) {
        super(context);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(viewBinder, StringDecoder.decode(""));
        this.init(context, viewBinder);
    }

    /**
     * Ends in an error through Preconditions.throwError when the view was not built with a
     * ViewBinder.
     */
    public final ViewBinder getViewBinder() {
        ViewBinder binder = this.viewBinder;
        if (binder != null) {
            return binder;
        } else {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
    }

    /**
     * Picks the views the ad registers for clicks, in the order content, icon, primary, title,
     * body, action, skipping null ones. With config.enabled every present view is taken; otherwise
     * each view is gated by its own flag and the content view is never taken.
     */
    private List<View> createClickableViews(AdConfig2 config) {
        ArrayList<View> result = new ArrayList<View>();
        if (config.enabled) {
            if (this.adContentView != null) {
                Preconditions.checkNotNull(this.adContentView);
                result.add(this.adContentView);
            }
            if (this.adIconView != null) {
                Preconditions.checkNotNull(this.adIconView);
                result.add(this.adIconView);
            }
            if (this.adPrimaryView != null) {
                Preconditions.checkNotNull(this.adPrimaryView);
                result.add(this.adPrimaryView);
            }
            if (this.adTitleView != null) {
                Preconditions.checkNotNull(this.adTitleView);
                result.add(this.adTitleView);
            }
            if (this.adBodyView != null) {
                Preconditions.checkNotNull(this.adBodyView);
                result.add(this.adBodyView);
            }
            if (this.adActionView != null) {
                Preconditions.checkNotNull(this.adActionView);
                result.add(this.adActionView);
            }
        } else {
            // Each view has its own flag: allowClick for icon, allowReload for primary,
            // showCloseButton for title, showSkip for body and allowRefresh for action. For
            // example, enabled false with allowClick and showSkip true gives [icon, body] when
            // both views exist.
            if (config.allowClick && this.adIconView != null) {
                Preconditions.checkNotNull(this.adIconView);
                result.add(this.adIconView);
            }

            if (config.allowReload && this.adPrimaryView != null) {
                Preconditions.checkNotNull(this.adPrimaryView);
                result.add(this.adPrimaryView);
            }

            if (config.showCloseButton && this.adTitleView != null) {
                Preconditions.checkNotNull(this.adTitleView);
                result.add(this.adTitleView);
            }

            if (config.showSkip && this.adBodyView != null) {
                Preconditions.checkNotNull(this.adBodyView);
                result.add(this.adBodyView);
            }

            if (config.allowRefresh && this.adActionView != null) {
                Preconditions.checkNotNull(this.adActionView);
                result.add(this.adActionView);
            }
        }
        return result;
    }

    /**
     * The container layout is attached to this frame, while the binder layout is inflated without
     * a parent. After the lookups, the content is added into the container's
     * only_for_oh_ad_native_ad_container_view group; if the binder root is not a ViewGroup,
     * nothing is added.
     */
    private void init(Context context, ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.oh_ad_native_ad_container_view, this, true);
        View adView = inflater.inflate(viewBinder.layoutId, (ViewGroup) null, false);
        if (adView instanceof ViewGroup) {
            ViewGroup contentView = (ViewGroup) adView;
            this.adContentView = contentView;

            // Each lookup sits in its own try block, so a view of the wrong type for its cast just
            // leaves that field null without stopping the others. An id left at -1 finds nothing,
            // since findViewById returns null for View.NO_ID.
            try {
                this.adTitleView = contentView.findViewById(viewBinder.titleId);
            } catch (Throwable ignored) {
            }

            try {
                this.adBodyView = contentView.findViewById(viewBinder.bodyId);
            } catch (Throwable ignored) {
            }

            try {
                this.adActionView = contentView.findViewById(viewBinder.actionId);
            } catch (Throwable ignored) {
            }

            try {
                this.adIconView = (OhNativeAdIconView) contentView.findViewById(viewBinder.iconId);
            } catch (Throwable ignored) {
            }

            try {
                this.adPrimaryView = (OhNativeAdPrimaryView) contentView.findViewById(viewBinder.primaryId);
            } catch (Throwable ignored) {
            }

            try {
                this.adChoiceView = (ViewGroup) contentView.findViewById(viewBinder.choiceId);
            } catch (Throwable ignored) {
            }

            ((ViewGroup) findViewById(R.id.only_for_oh_ad_native_ad_container_view)).addView(contentView);
        }
    }

    public final View getAdTitleView() {
        return this.adTitleView;
    }

    public final View getAdBodyView() {
        return this.adBodyView;
    }

    public final View getAdActionView() {
        return this.adActionView;
    }

    public final ViewGroup getAdContentView() {
        return this.adContentView;
    }

    public final ViewGroup getAdChoiceView() {
        return this.adChoiceView;
    }

    public final OhNativeAdIconView getAdIconView() {
        return this.adIconView;
    }

    public final OhNativeAdPrimaryView getAdPrimaryView() {
        return this.adPrimaryView;
    }

    /**
     * The ad fills its content before the clickable views are registered, and the clickable set is
     * computed from the ad's vendor config at this call.
     */
    public final void fillNativeAd(OhNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd, StringDecoder.decode(""));
        this.ohNativeAd = nativeAd;
        nativeAd.fillContent(this);
        nativeAd.register(this, createClickableViews(nativeAd.getVendorConfig()));
    }
    
    /**
     * A null activity gives false. Otherwise the first view with the container id in the activity
     * must have this view as its parent, so with several native ad views in one activity only that
     * first match is compared.
     */
    public final boolean isAttachedActivity(Activity activity) {
        if (activity == null) return false;
        View findViewById = activity.findViewById(R.id.only_for_oh_ad_native_ad_container_view);
        return findViewById != null && findViewById.getParent() == this;
    }

    /**
     * Role-to-id map for one ad layout; every role id starts at -1 (View.NO_ID), so an unset role
     * finds no view and its field stays null.
     */
    public static final class ViewBinder {
        public final int layoutId;
        public int titleId;
        public int bodyId;
        public int iconId;
        public int primaryId;
        public int actionId;
        public int choiceId;
        
        public ViewBinder(int layoutId) {
            this.layoutId = layoutId;
            titleId = -1;
            bodyId = -1;
            iconId = -1;
            primaryId = -1;
            actionId = -1;
            choiceId = -1;
        }
    }
}
