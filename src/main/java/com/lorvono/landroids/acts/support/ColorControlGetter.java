/*
 * Zero-argument provider that, each time it is invoked, fetches the listener linked to the given
 * color chooser ControlView.
 */
package com.lorvono.landroids.acts.support;

import net.mm2d.color.chooser.ControlView;

public final class ColorControlGetter extends Lambda implements ResultProvider<IntListener> {

    public final ControlView controlView;

    @Override
    public Object invoke() {
        return AnalyticsHub.CollectionUtils.getListener(this.controlView);
    }

    public ColorControlGetter(ControlView controlView) {
        super(0);
        this.controlView = controlView;
    }

}
