package com.lorvono.landroids.acts.support;

import android.os.Handler;

/**
 * Pairs a value with the handler it is meant to be used on.
 */
public class HandlerRef<T> {
    public T value;
    public Handler handler;

    public HandlerRef(T value, Handler handler) {
        this.value = value;
        this.handler = AnalyticsHub.CollectionUtils.wrapHandler(handler);
    }
}
