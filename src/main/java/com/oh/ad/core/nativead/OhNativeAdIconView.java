/*
 * Frame that shows a native ad icon loaded from a URL. The first setImageUrl call creates a
 * center-cropped image view and adds it as this frame's child. Each call then passes the URL and
 * that view to LogConfig's loader, so later calls reuse one view.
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

public final class OhNativeAdIconView extends FrameLayout {
    
    public AppCompatImageView imageView;
    
    public OhNativeAdIconView(Context context) {
        super(context);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
    }
    
    public OhNativeAdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
    }
    
    public OhNativeAdIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
    }
    
    public final void setImageUrl(String imageUrl) {
        // Lazy creation keeps one image view however many URLs are set; CENTER_CROP fills the
        // frame and trims overflow while keeping the aspect ratio.
        if (this.imageView == null) {
            this.imageView = new AppCompatImageView(getContext(), (AttributeSet) null);
            Preconditions.checkNotNull(this.imageView);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(this.imageView);
        }
        AppCompatImageView view = this.imageView;
        if (view != null) {
            LogConfig.getInstance().load(imageUrl, view);
        }
    }
}
