/*
 * Exposes no data; all of its behaviour is in call(), which other components reach through the URI
 * from Companion.buildContentUri to act on the organizer's notification bar. A dismiss request
 * does one of two things. If OrganizerLauncher does not allow the organizer, it cancels the bar
 * notification and clears BlockedNotificationBar's shown flag; otherwise it schedules a refresh
 * one second later. A disable request refreshes the notification with false. Every call returns an
 * empty Bundle, and each data method returns null or 0.
 */
package com.oh.app.mccmodules.notificationorganizer;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lorvono.landroids.acts.support.AppContextHolder;
import com.lorvono.landroids.acts.support.BlockedNotificationBar;
import com.lorvono.landroids.acts.support.OrganizerLauncher;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class NotificationOrganizerBarProvider extends ContentProvider {

    /**
     * Method names that call() compares against; a method matching neither gets the empty bundle
     * and has no effect.
     */
    public final static String ACTION_DISMISS_BAR = StringDecoder.decode("");

    public final static String ACTION_DISABLE_BAR = StringDecoder.decode("");

    public final static Companion Companion = new Companion(null);

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        Preconditions.checkNotNull(method, StringDecoder.decode(""));
        if (Preconditions.equal(method, ACTION_DISMISS_BAR)) {
            if (!OrganizerLauncher.isOrganizerAllowed()) {
                // Cancels by id alone, with no tag, and resets the shared flag so
                // BlockedNotificationBar records that the bar is no longer shown.
                NotificationManager manager = (NotificationManager) AppContextHolder.context.getSystemService(StringDecoder.decode(""));
                manager.cancel(17061);
                BlockedNotificationBar.notificationShown = false;
            } else {
                // Refresh the bar after a short delay
                Runnable runnable = BlockedNotificationBar::refreshNow;
                Runnable delayed = () -> BlockedNotificationBar.runOnBackground(runnable);
                // The handler waits 1000 ms, then the delayed runnable passes refreshNow to
                // runOnBackground instead of running it on the handler's thread.
                BlockedNotificationBar.handler.postDelayed(delayed, 1000L);
            }
        } else if (Preconditions.equal(method, ACTION_DISABLE_BAR)) {
            BlockedNotificationBar.instance.refreshNotification(false);
        }
        return bundle;
    }

    @Override
    public boolean onCreate() {
        // Nothing is initialised here; returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        // The data operations are inert: each one passes the uri to checkNotNull and returns null
        // or 0.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return 0;
    }

    public static final class Companion {

        public Companion(Placeholder marker) {
        }

        public final Uri buildContentUri(Context context) {
            // The URI places the given context's package name between two fixed parts, so it
            // differs per installed package.
            return Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
        }
    }
}
