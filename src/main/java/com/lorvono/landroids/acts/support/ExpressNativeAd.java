/*
 * Wraps a native ad so that it can be shown as an express ad: getExpressAdViewImpl() builds a view
 * for it and releaseImpl() releases the wrapped ad. The view comes from nativeViewFactory when
 * that is set. Otherwise it comes from a default template whose primary image area takes its
 * aspect ratio from the vendor config. Clicks on the native ad are forwarded as express-ad clicks,
 * and the view is reported as viewed once it has been filled.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.ad.core.R;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.base.OhNativeAd;
import com.oh.ad.core.feature.OhAdFlashButton;
import com.oh.ad.core.nativead.OhNativeAdView;

public final class ExpressNativeAd extends OhExpressAd {
    public final OhNativeAd nativeAd;
    /**
     * Optional; when non-null it replaces the default template entirely, so none of the ratio or
     * flash-button setup below applies to its view.
     */
    public ResultProvider<OhNativeAdView> nativeViewFactory;

    public ExpressNativeAd(OhNativeAd nativeAd) {
        super(nativeAd.getVendorConfig());
        this.nativeAd = nativeAd;
    }

    @Override
    public View getExpressAdViewImpl() {
        // Registered before any view is built, so a click on either kind of view reaches
        // performAdClicked().
        nativeAd.setNativeAdClickedAction((Function1<OhNativeAd, NoResult>) (b) -> {
            final OhNativeAd it = (OhNativeAd) b;
            Intrinsics.checkNotNull(it, StringDecoder.decode(""));
            ExpressNativeAd.this.performAdClicked();
            return NoResult.INSTANCE;
        });

        OhNativeAdView rendererView = null;

        // 设置了视图工厂时，使用工厂创建的视图
        if (nativeViewFactory != null) {

            rendererView = nativeViewFactory.invoke();
            rendererView.fillNativeAd(nativeAd);

            performAdViewed();
        } else {
            // 默认的 Express 广告布局模板
            int template = R.layout.oh_ad_native_express_template;

            OhNativeAdView.ViewBinder binder = new OhNativeAdView.ViewBinder(template);
            binder.titleId = R.id.title_label;
            binder.bodyId = R.id.subtitle_label;
            binder.iconId = R.id.little_icon_view;
            binder.primaryId = R.id.big_image_view;
            binder.actionId = R.id.flash_button;
            binder.choiceId = R.id.ad_choice_container;

            rendererView = new OhNativeAdView(AppHolder.INSTANCE.getContext(), binder);

            FrameLayout prView = rendererView.getAdPrimaryView();
            // 按广告源配置中的宽高设置主视图的宽高比
            ViewGroup.LayoutParams layoutParams = prView == null ? null : prView.getLayoutParams();
            // Only ConstraintLayout params have dimensionRatio; the float cast avoids integer
            // division, so 1280 / 720 gives "1.7777778" rather than 1.
            if (layoutParams != null && (layoutParams instanceof ConstraintLayout.LayoutParams)) {
                AdConfig2 adSource = nativeAd.getVendorConfig();
                ((ConstraintLayout.LayoutParams) layoutParams)
                        .dimensionRatio = String.valueOf((float) adSource.screenWidth / adSource
                        .screenHeight);
            }

            rendererView.fillNativeAd(nativeAd);

            performAdViewed();

            View actionView = rendererView.getAdActionView();
            // The flash effect is started only when the action view is an OhAdFlashButton; other
            // action views are left as they are.
            if (actionView instanceof OhAdFlashButton) {
                OhAdFlashButton flashButton = (OhAdFlashButton) actionView;
                flashButton.setRepeatCount(5);
                flashButton.startFlash();
            }

        }
        return rendererView;
    }

    @Override
    public void releaseImpl() {
        nativeAd.release();
    }
}
