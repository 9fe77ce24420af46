/*
 * Two-argument callback for a ControlView. It always shows the integer as the view's title text,
 * and applies it as alpha only when the boolean is true.
 */
package com.lorvono.landroids.acts.support;

import net.mm2d.color.chooser.ControlView;

public final class ControlViewAlphaUpdater extends Lambda implements Progress2Callback<Integer, Boolean, NoResult> {
    public final ControlView view;

    @Override
    public NoResult invoke(Integer num, Boolean bool) {
        int intValue = num.intValue();
        boolean booleanValue = bool.booleanValue();
        ControlView controlView = this.view;
        controlView.binding.titleView.setText(String.valueOf(intValue));
        // Example: (128, false) shows "128" but leaves alpha unchanged; (128, true) also calls
        // setAlpha(128).
        if (booleanValue) {
            this.view.setAlpha(intValue);
        }
        return NoResult.INSTANCE;
    }

    public ControlViewAlphaUpdater(ControlView view) {
        super(2);
        this.view = view;
    }
}
