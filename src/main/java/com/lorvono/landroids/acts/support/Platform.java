package com.lorvono.landroids.acts.support;

/** Where the animation engine runs. */
public final class Platform {
    public enum Kind {
        ANDROID, DESKTOP, WEB, IOS
    }
}
