/*
 * Swaps which image-and-text pair is shown across one item animation. At start the next pair
 * becomes visible but fully transparent, and at end the current pair is set to GONE so it takes no
 * layout space. The per-frame fading and sliding between those states is done by a separate update
 * listener on the same animator.
 */
package com.oh.app.mccmodules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ItemVisibilityListener extends AnimatorListenerAdapter {

    public final AppCompatImageView nextImage;
    public final TextView nextText;
    public final AppCompatImageView currentImage;
    public final TextView currentText;

    @Override
    public void onAnimationEnd(Animator animation) {
        currentImage.setVisibility(View.GONE);
        currentText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        nextImage.setVisibility(View.VISIBLE);
        nextText.setVisibility(View.VISIBLE);
        nextImage.setAlpha(0.0F);
        nextText.setAlpha(0.0F);
        // Places the next image 80% of its width to the right, which is where updateItemAlpha's
        // slide-in begins.
        nextImage.setTranslationX((float) nextImage.getWidth() * (float) 0.8F);
    }

    public ItemVisibilityListener(AppCompatImageView nextImage, TextView nextText, AppCompatImageView currentImage, TextView currentText) {
        this.nextImage = nextImage;
        this.nextText = nextText;
        this.currentImage = currentImage;
        this.currentText = currentText;
    }
}
