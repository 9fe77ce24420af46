package com.lorvono.landroids.acts.support;

import java.io.File;

/** A cache of files in a directory, with a reserve directory for when the first can't be used. */
public class DiskCacheBase {
    public final File cacheDir;
    public final File reserveCacheDir;
    public final DiskCacheConfig config;

    public DiskCacheBase(File cacheDir, File reserveCacheDir, DiskCacheConfig config) {
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.config = config;
    }
}
