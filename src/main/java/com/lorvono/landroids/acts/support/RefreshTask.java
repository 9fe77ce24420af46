/*
 * Timer task that, on each run, posts AdVisibilityChecker.switchAdIfVisible for its host onto the
 * host's handler, so that work runs on the handler's thread rather than the timer thread.
 */
package com.lorvono.landroids.acts.support;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    public final AdVisibilityChecker host;

    public RefreshTask(AdVisibilityChecker host) {
        this.host = host;
    }

    @Override
    public void run() {
        AdVisibilityChecker host = this.host;
        if (host == null) {
            // throw null raises a NullPointerException, and an uncaught exception in a TimerTask
            // stops its Timer.
            throw null;
        }
        DebugChecker debugChecker = DebugChecker.INSTANCE;
        StringDecoder.decode("");
        if (debugChecker == null) {
            throw null;
        }
        host.handler.post(() -> AdVisibilityChecker.switchAdIfVisible(host));
    }
}
