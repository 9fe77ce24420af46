package com.lorvono.landroids.acts.support;

import com.oh.clean.data.AppStorageInfo;

/** Where the sizes of an installed app come from. */
public interface StorageInfoSource {
    AppStorageInfo getStorageInfo(String packageName);

    default boolean isMovable(String packageName) {
        return false;
    }

    /** Clears the app's cache; false when this source cannot. */
    default boolean clearCache(String packageName) {
        return false;
    }
}
