package com.lorvono.landroids.acts.support;

/**
 * Second name of {@link DebugChecker}: whether the app is debuggable.
 */
public final class AppFlags {
    public static final AppFlags INSTANCE = new AppFlags();

    public final boolean isDebuggable() {
        return DebugChecker.INSTANCE.isDebuggable();
    }
}
