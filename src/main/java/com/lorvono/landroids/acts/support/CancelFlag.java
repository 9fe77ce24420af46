package com.lorvono.landroids.acts.support;

/** Set once a pending service call has been answered, timed out or given up. */
public final class CancelFlag {
    public volatile boolean cancelled;
}
