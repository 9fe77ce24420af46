/*
 * Takes the result of a storage-size query for one app and writes it into the matching row of the
 * presenter's list adapter. When the query fails, it picks how the presenter is sorted instead.
 * The row is found by comparing each item's packageName with the result's label, and only the
 * first match is updated.
 */
package com.lorvono.landroids.acts.support;

import android.text.TextUtils;

import com.oh.clean.data.AppStorageInfo;

import java.util.Iterator;

public final class AppStorageInfoListener implements CleanServiceConnector.CleanCallback {
    public final AppManagerFragment presenter;

    public AppStorageInfoListener(AppManagerFragment appManagerFragment) {
        this.presenter = appManagerFragment;
    }

    @Override
    public void onSuccess(AppStorageInfo appStorageInfo) {
        AppInfoItem appInfoItem;
        // A null result fails here, before the adapter is touched.
        Preconditions.checkNotNull(appStorageInfo, StringDecoder.decode(""));
        AppListAdapter<AppInfoItem> appAdapter = this.presenter.appAdapter;
        if (appAdapter != null) {
            // Linear search over the adapter's current items. TextUtils.equals treats two nulls as
            // equal. The loop leaves appInfoItem null when nothing matches, and in that case the
            // result is dropped.
            Iterator<AppInfoItem> it = appAdapter.getCurrentItems().iterator();
            while (true) {
                if (!it.hasNext()) {
                    appInfoItem = null;
                    break;
                }
                appInfoItem = it.next();
                if (TextUtils.equals(appInfoItem.packageName, appStorageInfo.label)) {
                    break;
                }
            }
            AppInfoItem appInfoItem2 = appInfoItem;
            if (appInfoItem2 != null) {
                String str = appStorageInfo.path;
                Preconditions.checkNotNull(str, StringDecoder.decode(""));
                appInfoItem2.title = str;
                // The stored size is the sum of the three parts; for example, totalSize 40,
                // dataSize 8 and cacheSize 2 give 50.
                appInfoItem2.appSize = appStorageInfo.totalSize + appStorageInfo.dataSize + appStorageInfo.cacheSize;
                return;
            }
            return;
        }
        // Reached only when the presenter has no adapter; the method does not return normally in
        // that case.
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public void onFailed() {
        // The sort choice depends only on usage access: with it the presenter is asked to sort by
        // size, without it by name.
        if (PermissionUtils.hasUsageAccess()) {
            AppManagerFragment.requestSortBySize(this.presenter);
        } else {
            AppManagerFragment.requestSortByName(this.presenter);
        }
    }
}
