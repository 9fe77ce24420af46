/*
 * Frame that shows a native ad's main image loaded from a URL. setImageUrl ignores null; on its
 * first non-null call it creates an image view that fills the frame and stretches the picture. It
 * passes the URL and that view to LogConfig's loader, and later calls reuse the same view.
 */
package com.oh.ad.core.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvono.landroids.acts.support.LogConfig;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class OhNativeAdPrimaryView extends FrameLayout {
    
    public AppCompatImageView imageView;

    public OhNativeAdPrimaryView(Context context) {
        super(context);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        init(context);
    }
    
    public OhNativeAdPrimaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        init(context);
    }
    
    public OhNativeAdPrimaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        init(context);
    }
    
    /**
     * Every constructor calls this, but it has no body, so no child view exists until setImageUrl.
     */
    private void init(Context context) {
    
    }
    
    public final void setImageUrl(String imageUrl) {
        // A null URL leaves any image already shown in place.
        if (imageUrl == null) return;
        if (this.imageView == null) {
            this.imageView = new AppCompatImageView(getContext(), (AttributeSet) null);
            Preconditions.checkNotNull(this.imageView);
            // FIT_XY stretches the image to both dimensions without keeping its aspect ratio; -1
            // by -1 is MATCH_PARENT for width and height.
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(this.imageView, -1, -1);
        }
        AppCompatImageView view = this.imageView;
        if (view != null) {
            LogConfig.getInstance().load(imageUrl, view);
        }
    }
}
