package com.lorvono.landroids.acts.support;

import java.util.TimerTask;

/** Timer task that redraws the charging screen's battery header. */
public final class HeaderRefreshTask extends TimerTask {
    public final HeaderController controller;

    public HeaderRefreshTask(HeaderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.post();
    }
}
