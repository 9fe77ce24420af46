/*
 * Answers storage queries for a package name by delegating to a source chosen once at
 * construction: AppStorageQuery on API 26 and later, PackageSizeReader before that. Both methods
 * pass the name through a not-null check before delegating. The constructor requires
 * AppContext.context to be set.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.os.Build;

import com.oh.clean.data.AppStorageInfo;

public final class StorageInfoProvider implements StorageInfoSource {
    public final StorageInfoSource source;

    @Override
    public AppStorageInfo getStorageInfo(final String str) {
        Preconditions.checkNotNull(str, StringDecoder.of(""));
        return source.getStorageInfo(str);
    }

    @Override
    public boolean isMovable(final String str) {
        Preconditions.checkNotNull(str, StringDecoder.of(""));
        return source.isMovable(str);
    }

    public StorageInfoProvider() {
        super();
        final Context context = AppContext.context;
        Preconditions.checkParameterNotNull(context, StringDecoder.of(""));
        source = (StorageInfoSource) ((Build.VERSION.SDK_INT >= 26) ? new AppStorageQuery(context) : new PackageSizeReader(context));
    }
}
