package com.lorvono.landroids.acts.support;

/**
 * Marks a screen that is shown over the app (dialog-style activities): the foreground tracker does not count it
 * as the app being opened.
 */
public interface ScreenMarker {
}
