package com.lorvono.landroids.acts.support;

/** How a loaded image is shown: the displayer that puts the bitmap into its target. */
public final class DisplayConfig {
    public final BitmapDisplayer displayer;

    public DisplayConfig(BitmapDisplayer displayer) {
        this.displayer = displayer;
    }
}
