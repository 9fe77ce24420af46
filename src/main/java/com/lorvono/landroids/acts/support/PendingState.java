package com.lorvono.landroids.acts.support;

/** An image load waiting for an executor: the uri it loads, its target and cache key, and who hears of it. */
public abstract class PendingState implements Runnable {
    public AutoScroller scroller;
    public String tag;
    public ImageTarget request;
    public String cacheKey;
}
