package com.lorvono.landroids.acts.support;

/**
 * Single-method callback invoked when some operation has finished.
 */
public interface OnFinishedListener {
    void onFinished();
}
