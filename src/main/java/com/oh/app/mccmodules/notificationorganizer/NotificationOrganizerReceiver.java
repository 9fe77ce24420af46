/*
 * Reacts to a single broadcast action that carries an app's package in its data URI. Unless a
 * boolean extra is set, it removes that package from NotificationBlockRepository on the receiving
 * thread. It then, on BackgroundExecutor, deletes that package's rows through
 * BlockedNotificationProvider and calls NotificationOrganizerBarProvider so the bar can update. A
 * null intent, an empty action, missing data or an empty package name ends the work early.
 */
package com.oh.app.mccmodules.notificationorganizer;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvono.landroids.acts.support.AppContextHolder;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.ConfigReader;
import com.lorvono.landroids.acts.support.NotificationBlockRepository;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.mccmodules.notificationorganizer.blocked.BlockedNotificationProvider;

public final class NotificationOrganizerReceiver extends BroadcastReceiver {

    public final String logTag = StringDecoder.decode("");

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions.concat(StringDecoder.decode(""), intent);
        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if (TextUtils.equals(intent.getAction(), StringDecoder.decode(""))) {
            if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                return;
            }
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            // The package is the part after the scheme, so a data URI "x:com.example.app" yields
            // "com.example.app".
            String packageName = data.getSchemeSpecificPart();
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Preconditions.checkParameterNotNull(packageName, StringDecoder.decode(""));
            // The repository is updated synchronously before the provider work is queued, so these
            // two steps always run in this order.
            NotificationBlockRepository.removeBlockedPackage(packageName);
            BackgroundExecutor.EXECUTOR.execute(() -> removeNotificationAndRefresh(packageName, NotificationOrganizerReceiver.this));
        }
    }

    public static final void removeNotificationAndRefresh(String packageName, NotificationOrganizerReceiver notificationOrganizerReceiver) {
        Preconditions.checkNotNull(notificationOrganizerReceiver, StringDecoder.decode(""));
        try {
            ContentResolver contentResolver = AppContextHolder.context.getContentResolver();
            // The selection string is bound to packageName as its only argument, and count is the
            // number of rows the provider reports as deleted.
            int count = contentResolver.delete(BlockedNotificationProvider.COMPANION.getContentUri(AppContextHolder.context),
                    StringDecoder.decode(""), new String[] {packageName});
            Preconditions.concat(StringDecoder.decode(""), count);
            Uri uri = NotificationOrganizerBarProvider.Companion.buildContentUri(AppContextHolder.context);
            Preconditions.checkNotNull(uri);
            // Passes null for arg and extras, and NotificationOrganizerBarProvider.call reads
            // neither.
            contentResolver.call(uri, StringDecoder.decode(""), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
