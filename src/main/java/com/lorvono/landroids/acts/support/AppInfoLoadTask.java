/*
 * Loads an installed app's icon and label into the host item, then posts the view binding to the
 * item's handler so it runs on that handler's thread. The task reads the context and package name
 * from the shared item and writes the icon and title back into it before it posts the bind. It
 * returns the same empty result whether it loaded, skipped or failed.
 */
package com.lorvono.landroids.acts.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoLoadTask extends LambdaBase implements ResultProvider<NoResult> {

    public final AppInfoItem $host;

    public final AppInfoItem.AppInfoViewHolder $listener;

    public AppInfoLoadTask(AppInfoItem host,
                           AppInfoItem.AppInfoViewHolder listener) {
        super(0);
        this.$host = host;
        this.$listener = listener;
        return;
    }

    @Override
    public final NoResult invoke() {
        final AppInfoItem appInfoLoader = this.$host;
        final AppInfoItem.AppInfoViewHolder callback = this.$listener;
        // An item whose icon is already loaded is left as it is, and nothing is posted.
        if (appInfoLoader.iconLoaded) {
            return NoResult.INSTANCE;
        }
        try {
            PackageManager packageManager = appInfoLoader.context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appInfoLoader.packageName, 128);
            appInfoLoader.icon = applicationInfo.loadIcon(packageManager);
            appInfoLoader.title = applicationInfo.loadLabel(packageManager).toString();
            // The bind is posted only after both fields are written, so it sees the new icon and
            // title.
            appInfoLoader.handler.post(new Runnable() {
                public void run() {
                    AppInfoItem.bindIconAndTitle(appInfoLoader, callback);
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return NoResult.INSTANCE;
    }

}
