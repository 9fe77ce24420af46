package com.lorvono.landroids.acts.support;

/** Holds the analytics of the ad that is being shown, so that its listener reports on the same one. */
public final class AnalyticsHolder<T> {
    public T analytics;
}
