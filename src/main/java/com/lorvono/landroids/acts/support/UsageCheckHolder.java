package com.lorvono.landroids.acts.support;

import java.util.Timer;

/** The timer that polls for usage access after the app manager has sent the user to the system settings. */
public final class UsageCheckHolder {
    public Timer timer;
}
