package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import net.mm2d.color.chooser.element.ColorSliderView;

/** The views of the red/green/blue slider page (mm2d_cc_view_slider); each slider has a text with its value. */
public final class ColorChooserBinding {
    public final View root;
    public final ColorSliderView blue;
    public final ColorSliderView green;
    public final ColorSliderView red;
    public final TextView blueText;
    /** the green value */
    public final TextView valueView;
    /** the red value */
    public final TextView valueText;

    public ColorChooserBinding(View root, ColorSliderView blue, ColorSliderView green, ColorSliderView red,
                               TextView blueText, TextView greenText, TextView redText) {
        this.root = root;
        this.blue = blue;
        this.green = green;
        this.red = red;
        this.blueText = blueText;
        this.valueView = greenText;
        this.valueText = redText;
    }
}
