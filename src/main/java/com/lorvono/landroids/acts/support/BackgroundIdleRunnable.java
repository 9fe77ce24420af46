package com.lorvono.landroids.acts.support;

/** Runs a while after the app's last screen stopped: tells the app it went to the background if nothing came back. */
public final class BackgroundIdleRunnable implements Runnable {
    public final ForegroundTracker tracker;

    public BackgroundIdleRunnable(ForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        ForegroundTracker.sendBackgroundIfIdle(tracker);
    }
}
