package com.lorvono.landroids.acts.support;

/**
 * A mutable counter shared with callbacks: elapsed milliseconds of a wait, or the index of a running loop.
 */
public final class TimeCounter {
    public long elapsedMillis;
    public int count;
}
