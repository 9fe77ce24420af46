package com.lorvono.landroids.acts.support;

/** A pool of reusable resources an image loader draws on. */
public interface ResourcePool {
}
