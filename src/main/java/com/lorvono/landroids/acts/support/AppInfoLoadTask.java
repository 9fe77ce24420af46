package com.lorvono.landroids.acts.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoLoadTask extends LambdaBase implements ResultProvider<NoResult> {

    public final AppInfoLoader $host;

    public final AppInfoLoader.Callback $listener;

    public AppInfoLoadTask(AppInfoLoader host,
                           AppInfoLoader.Callback listener) {
        super(0);
        this.$host = host;
        this.$listener = listener;
        return;
    }

    @Override
    public final Object invoke() {
        final AppInfoLoader appInfoLoader = this.$host;
        final AppInfoLoader.Callback callback = this.$listener;
        if (appInfoLoader.loaded) {
            return NoResult.INSTANCE;
        }
        try {
            PackageManager packageManager = appInfoLoader.context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appInfoLoader.packageName, 128);
            appInfoLoader.icon = applicationInfo.loadIcon(packageManager);
            appInfoLoader.label = applicationInfo.loadLabel(packageManager).toString();
            appInfoLoader.handler.post(new Runnable() {
                public void run() {
                    AppInfoLoader.notifyLoaded(appInfoLoader, callback);
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return NoResult.INSTANCE;
    }

}
