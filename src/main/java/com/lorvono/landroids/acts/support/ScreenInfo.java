package com.lorvono.landroids.acts.support;

/** Display values read once and kept (callers fill them from the display metrics on first use). */
public final class ScreenInfo {
    public static Float density;
    public static Integer widthPixels;
    public static Integer heightPixels;

    private ScreenInfo() {
    }
}
