package com.lorvono.landroids.acts.support;

import android.view.View;

import net.mm2d.color.chooser.element.HueView;
import net.mm2d.color.chooser.element.SvView;

public final class ColorViews {

    public final View root;
    public final HueView hueView;

    public final SvView svView;
    public ColorViews(View root, HueView hueView, SvView svView) {
        this.root = root;
        this.hueView = hueView;
        this.svView = svView;
    }
}
