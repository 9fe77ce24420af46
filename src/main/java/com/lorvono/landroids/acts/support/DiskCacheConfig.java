package com.lorvono.landroids.acts.support;

/** How a disk cache names and sizes its files. */
public interface DiskCacheConfig {
}
