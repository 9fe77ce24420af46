/*
 * Inflates a bottom bar that holds a FlashButton and a shadow view, and switches the pair between
 * an enabled look and a disabled look. setPositive stores the flag and reapplies the look through
 * updateState. The constructor also calls updateState once, so a new layout starts disabled,
 * because positive defaults to false.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class BottomButtonLayout extends FrameLayout {
    public BottomButtonLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));

        new LinkedHashMap();


        // With attachToRoot set to true, the inflated children are added to this FrameLayout and
        // the returned view is this layout, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.common_bottom_button_layout, this, true);
        View flashButtonView = view.findViewById(R.id.flash_button);
        // A layout resource missing either id fails here, before the cast.
        Preconditions.checkParameterNotNull(flashButtonView,
                StringDecoder.decode(""));

        this.setFlashButton((FlashButton) flashButtonView);

        View shadowView = view.findViewById(R.id.button_shadow_view);
        Preconditions.checkParameterNotNull(shadowView, StringDecoder.decode(""));

        // Both fields must be set before updateState runs, because it uses the button and the
        // shadow.
        this.buttonShadowView = shadowView;

        this.updateState();
    }

    /**
     * When positive, the button gets white text on green, is clickable and flashes, and the shadow
     * is shown. Otherwise the button gets translucent black text on gray, is not clickable, has
     * its flashing flag cleared, and the shadow is GONE so it takes no space.
     */
    public final void updateState() {
        if (this.positive) {
            this.getFlashButton().setTextColor(ContextColors.getColor(this.getContext(), R.color.white_color));
            this.getFlashButton().setBackgroundResource(R.drawable.primary_button_green);
            this.getFlashButton().setClickable(true);
            this.getFlashButton().startFlash();

            if (this.buttonShadowView != null) {
                this.buttonShadowView.setVisibility(View.VISIBLE);
            } else {
                Preconditions.throwError(StringDecoder.decode(""));
            }
        } else {
            this.getFlashButton().setTextColor(ContextColors.getColor(this.getContext(), R.color.black_36_transparent));
            this.getFlashButton().setBackgroundResource(R.drawable.primary_button_gray);
            this.getFlashButton().setClickable(false);
            this.getFlashButton().flashing = false;

            if (this.buttonShadowView != null) {
                this.buttonShadowView.setVisibility(View.GONE);
            } else {
                Preconditions.throwError(StringDecoder.decode(""));
            }
        }

    }

    /**
     * If setFlashButton has not run, this reports through Preconditions.throwError, and null is
     * returned only if that call returns.
     */
    public final FlashButton getFlashButton() {
        if (this.flashButton != null) {
            return this.flashButton;
        } else {
            Preconditions.throwError(StringDecoder.decode(""));
            return null;
        }
    }

    public final void setFlashButton(FlashButton flashButton) {
        Preconditions.checkNotNull(flashButton, StringDecoder.decode(""));
        this.flashButton = flashButton;
    }

    /**
     * Each call reapplies the full look, even when the value is unchanged.
     */
    public final void setPositive(boolean positive) {
        this.positive = positive;
        this.updateState();
    }


    public FlashButton flashButton;
    public boolean positive;
    public View buttonShadowView;

}
