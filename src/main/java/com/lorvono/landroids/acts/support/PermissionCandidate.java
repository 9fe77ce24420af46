package com.lorvono.landroids.acts.support;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A permission the user was just sent to grant in the system settings, and what to do once it is granted: perform()
 * asks the action every second until it reports the permission granted (the owner cancels {@link #timer} when it
 * gives up).
 */
public final class PermissionCandidate {
    public static final long CHECK_INTERVAL_MILLIS = 1000L;

    public final Permissions.Permission permission;
    public final ResultProvider<Boolean> action;
    public Timer timer;

    public PermissionCandidate(Permissions.Permission permission, ResultProvider<Boolean> action) {
        this.permission = permission;
        this.action = action;
    }

    public final void perform() {
        if (timer != null) {
            timer.cancel();
        }
        final Timer checker = new Timer();
        timer = checker;
        checker.schedule(new TimerTask() {
            @Override
            public void run() {
                if (Boolean.TRUE.equals(action.invoke())) {
                    checker.cancel();
                }
            }
        }, CHECK_INTERVAL_MILLIS, CHECK_INTERVAL_MILLIS);
    }
}
