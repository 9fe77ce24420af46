/*
 * Groups the root view of a color chooser layout with its preview, text input, slider and title
 * views in one object. All five references are final and are set only by the constructor, which
 * stores them as passed.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.mm2d.color.chooser.element.ColorSliderView;
import net.mm2d.color.chooser.element.PreviewView;

public final class ColorChooserViews {

    public final View root;

    public final PreviewView previewView;

    public final EditText inputView;

    public final ColorSliderView sliderView;

    public final TextView titleView;

    public ColorChooserViews(View root, PreviewView previewView, EditText inputView, ColorSliderView sliderView, TextView titleView) {
        this.root = root;
        this.previewView = previewView;
        this.inputView = inputView;
        this.sliderView = sliderView;
        this.titleView = titleView;
    }
}
