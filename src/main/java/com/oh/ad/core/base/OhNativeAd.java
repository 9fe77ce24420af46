/*
 * Base class for native ads whose text and images are bound into an app-supplied OhNativeAdView.
 * Subclasses supply content through the abstract getters and vendor binding through registerImpl,
 * unregisterImpl and fillContentExtra. fillContent writes the shared fields into whichever child
 * views exist and marks them unclickable. It records a view in AnalyticsHub the first time it
 * completes. performAdClick runs the optional action given to setNativeAdClickedAction and records
 * a click on every call.
 */
package com.oh.ad.core.base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.nativead.OhNativeAdIconView;
import com.oh.ad.core.nativead.OhNativeAdPrimaryView;
import com.oh.ad.core.nativead.OhNativeAdView;

import java.util.List;

public abstract class OhNativeAd extends ExpiringAd {
    public abstract String getTitle();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getPackageName();
    public abstract String getIconUrl();
    public abstract String getImageUrl();

    public abstract void fillContentExtra(OhNativeAdView parentView);

    public abstract void registerImpl(OhNativeAdView adView, List<? extends View> clickableViews);

    public abstract void unregisterImpl();

    /**
     * Becomes true after the first complete fillContent, so filling the same ad into another view
     * records no second view.
     */
    public boolean hasFilled = false;

    /**
     * While this is null, performAdClick skips the action but still records the click.
     */
    public Function1<? super OhNativeAd, NoResult> nativeAdClickedAction = null;

    public final void setNativeAdClickedAction(Function1<? super OhNativeAd, NoResult> action) {
        // The check runs before the assignment, so a failing check leaves any earlier action in
        // place.
        Preconditions.checkNotNull(action, StringDecoder.decode(""));

        this.nativeAdClickedAction = action;
    }

    public final void register(OhNativeAdView adView, List<? extends View> clickableViews) {
        Preconditions.checkNotNull(adView, StringDecoder.decode(""));
        Preconditions.checkNotNull(clickableViews, StringDecoder.decode(""));

        // Reached only after both checks above have run on the arguments.
        registerImpl(adView, clickableViews);
    }

    public final void performAdClick() {
        if (nativeAdClickedAction != null) {
            nativeAdClickedAction.invoke(this);
        }

        AnalyticsHub.CollectionUtils.recordClick(this);
    }

    public final void performAdViewed() {
    }


    public OhNativeAd(final AdConfig2 config) {
        super(config, false, 2, null);
    }

    public final void fillContent(OhNativeAdView adView) {
        Preconditions.checkNotNull(adView, StringDecoder.decode(""));

        // Content values are read before filling the view
        StringDecoder.decode("");
        getTitle();
        StringDecoder.decode("");
        getBody();
        StringDecoder.decode("");
        getCallToAction();
        StringDecoder.decode("");
        getIconUrl();
        StringDecoder.decode("");
        getImageUrl();

        // Every child view is optional. A missing view is skipped, and a view of an unexpected
        // type is still made unclickable but gets no text.
        View adTitleView = adView.getAdTitleView();
        if (adTitleView != null) {
            adTitleView.setClickable(false);
            if (adTitleView instanceof TextView) {
                ((TextView) adTitleView).setText(getTitle());
            }
        }
        View adBodyView = adView.getAdBodyView();
        if (adBodyView != null) {
            adBodyView.setClickable(false);
            if (adBodyView instanceof TextView) {
                ((TextView) adBodyView).setText(getBody());
            }
        }
        View adActionView = adView.getAdActionView();
        if (adActionView != null) {
            adActionView.setClickable(false);
            // Button is checked first; since a Button is also a TextView, either branch sets the
            // call-to-action text.
            if (adActionView instanceof Button) {
                ((Button) adActionView).setText(getCallToAction());
            } else if (adActionView instanceof TextView) {
                ((TextView) adActionView).setText(getCallToAction());
            }
        }
        // The icon and primary slots are each fetched twice, first to turn off clicks and then to
        // load the image URL.
        FrameLayout adIconView = adView.getAdIconView();
        if (adIconView != null) {
            adIconView.setClickable(false);
        }
        OhNativeAdIconView iconView = adView.getAdIconView();
        if (iconView != null) {
            iconView.setImageUrl(getIconUrl());
        }
        FrameLayout adPrimaryView = adView.getAdPrimaryView();
        if (adPrimaryView != null) {
            adPrimaryView.setClickable(false);
        }
        OhNativeAdPrimaryView primaryView = adView.getAdPrimaryView();
        if (primaryView != null) {
            primaryView.setImageUrl(getImageUrl());
        }

        // Runs after the shared fields are set, so subclass extras can overwrite or add to what
        // was written above.
        fillContentExtra(adView);

        // Recorded only after all binding, so an exception thrown while filling leaves hasFilled
        // false, and the next fill records the view.
        if (!hasFilled) {
            hasFilled = true;
            AnalyticsHub.CollectionUtils.recordView(this);
        }
    }

    public final static String TAG = StringDecoder.decode("");

    public static final Companion Companion = new Companion(null);
    static public final class Companion {
        // Kotlin default-argument constructor marker
        public Companion(Placeholder marker) {
        }
    }
}
