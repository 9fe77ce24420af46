package com.lorvono.landroids.acts.support;

/** A list item that holds something (a loader, a listener) to let go of when its screen is destroyed. */
public interface ReleasableItem {
    void release();
}
