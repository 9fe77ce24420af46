/*
 * A Series named by a label, carrying a fixed accent color and an optional slot style.
 */
package com.lorvono.landroids.acts.support;

public class ColorLabel extends Series {

    public final Color2
            accentColor = new Color2(0.2275f,0.2275f,0.8078f, 1.0f);

    public SlotData labelStyle;
 

    public ColorLabel(String label_) {
        super(label_);
    }
}
