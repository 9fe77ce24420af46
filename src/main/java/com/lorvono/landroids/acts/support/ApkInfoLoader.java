/*
 * Fills an ApkItem with the package name, icon and a version label read from an APK file on disk,
 * then posts completion back through the item's handler. invoke does nothing when the item's
 * loaded flag is already set. It reads the archive through PackageManager and compares its
 * versionCode with any installed copy of the same package to choose the new or old label. It falls
 * back to a default launcher drawable when no icon was found. The item's fields are the state it
 * shares with ApkItem.notifyLoaded.
 */
package com.lorvono.landroids.acts.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

public final class ApkInfoLoader extends Lambda implements Function0<NoResult> {
    public final ApkItem $model;
    public final ApkItem.Callback $onLoaded;

    @Override
    public NoResult invoke() {
        int i;
        ApkItem loadApkInfo = this.$model;
        ApkItem.Callback onLoaded = this.$onLoaded;
        if (!loadApkInfo.loaded) {
            PackageManager manager = loadApkInfo.context.getPackageManager();
            PackageInfo archiveInfo = manager.getPackageArchiveInfo(loadApkInfo.path, 1);
            if (archiveInfo != null) {
                loadApkInfo.packageName = archiveInfo.packageName;
                ApplicationInfo applicationInfo = archiveInfo.applicationInfo;
                // Pointing both source dirs at the archive path lets loadIcon read resources from
                // the uninstalled file instead of an installed location.
                applicationInfo.publicSourceDir = applicationInfo.sourceDir = loadApkInfo.path;
                loadApkInfo.icon = applicationInfo.loadIcon(manager);
                // version of the already installed package, -1 when it is not installed
                try {
                    if (loadApkInfo.packageName != null) {
                        String packageName = loadApkInfo.packageName;
                        Intrinsics.checkNotNull(packageName);
                        // getPackageInfo throws when the package isn't installed, and the catch
                        // sets -1, so any archive with a versionCode of 0 or more then counts as
                        // new.
                        i = manager.getPackageInfo(packageName, 128).versionCode;
                    } else {
                        i = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    i = -1;
                }
                // The comparison is strict: an archive with the same versionCode as the installed
                // app, e.g. 5 against 5, gets the old label.
                if (archiveInfo.versionCode > i) {
                    loadApkInfo.versionText = loadApkInfo.context.getString(R.string.app_manager_apk_info_version_new, archiveInfo.versionName);
                } else {
                    loadApkInfo.versionText = loadApkInfo.context.getString(R.string.app_manager_apk_info_version_old, archiveInfo.versionName);
                }
            }
            // This covers both an unreadable archive (archiveInfo null, nothing set) and a null
            // result from loadIcon.
            if (loadApkInfo.icon == null) {
                loadApkInfo.icon = ContextCompat.getDrawable(loadApkInfo.context, R.drawable.default_app_launcher);
            }
            // The callback runs on the handler's thread, after every field above has been written.
            loadApkInfo.handler.post(() -> ApkItem.notifyLoaded(loadApkInfo, onLoaded));
        }
        return NoResult.INSTANCE;
    }

    public ApkInfoLoader(ApkItem apkItem, ApkItem.Callback callback) {
        super(0);
        this.$model = apkItem;
        this.$onLoaded = callback;
    }
}
