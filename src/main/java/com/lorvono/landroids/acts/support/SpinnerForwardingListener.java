/*
 * Lets a drag that starts on the spinner's view continue into its dropdown: getPopup gives the
 * forwarding logic the dropdown, and canForward opens the spinner's popup if it is not yet
 * showing.
 */
package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerForwardingListener extends ForwardingTouchListener {
    public final AppCompatSpinner spinner;

    public final AppCompatSpinner.DropdownPopup dropDownListener;

    public SpinnerForwardingListener(AppCompatSpinner spinner, View src, AppCompatSpinner.DropdownPopup dropDownListener) {
        super(src);
        this.spinner = spinner;
        this.dropDownListener=dropDownListener;
    }

    @Override
    public ShowableListMenu getPopup() {
        return dropDownListener;
    }

    @Override
    @SuppressLint("SyntheticAccessor")
    public boolean canForward() {
        // Always returns true, so forwarding starts even when the popup was already open.
        if (!this.spinner.getInternalPopup().isShowing()) {
            this.spinner.showPopup();
        }
        return true;
    }
}
