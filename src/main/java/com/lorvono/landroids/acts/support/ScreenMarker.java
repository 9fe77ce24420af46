package com.lorvono.landroids.acts.support;

/**
 * Marks the app's own screens (BaseDialogActivity and its subclasses): the foreground tracker counts only these
 * when it decides whether the app is in front.
 */
public interface ScreenMarker {
}
