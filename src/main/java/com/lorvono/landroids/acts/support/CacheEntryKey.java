package com.lorvono.landroids.acts.support;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** The disk cache key of a load's original data: its source key with the request's signature. */
public final class CacheEntryKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    public CacheEntryKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheEntryKey && sourceKey.equals(((CacheEntryKey) o).sourceKey)
                && signature.equals(((CacheEntryKey) o).signature);
    }

    @Override
    public int hashCode() {
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public String toString() {
        return "CacheEntryKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
