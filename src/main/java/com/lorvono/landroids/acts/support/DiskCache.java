package com.lorvono.landroids.acts.support;

import java.io.File;

public class DiskCache extends DiskCacheBase {

    public DiskCache(final File cacheDir, final File shallowCacheDir, final DiskCacheConfig cacheConfig) {
        super(cacheDir, shallowCacheDir, cacheConfig);
    }

}
