/*
 * Listens to the system notification stream and offers each clearable notification from an app
 * with a launch intent to the shared filters, in list order, until one claims it. Removals are
 * passed to the removal listeners in turn. Both lists are static copy-on-write lists, so other
 * code can register from any thread while iteration works on a snapshot. The connected flag gates
 * all forwarding. onListenerConnected sets it and replays the notifications already showing
 * through onNotificationPosted, and onListenerDisconnected clears it.
 */
package com.oh.app.mccmodules.notificationorganizer;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.lorvono.landroids.acts.support.AppContextHolder;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationOrganizerService extends NotificationListenerService {

    public static final String TAG = StringDecoder.decode("");
    public static final NotificationOrganizerService.Companion Companion = new NotificationOrganizerService.Companion(null);
    public static final CopyOnWriteArrayList<NotificationOrganizerService.NotificationFilter> filters = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<NotificationOrganizerService.NotificationRemovalListener> removalListeners = new CopyOnWriteArrayList<>();

    /**
     * Written when the listener connects or disconnects and read in the posted and removed
     * callbacks.
     */
    public boolean connected;

    @Override
    public void onCreate() {
        super.onCreate();
        StringDecoder.decode("");
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        // The argument is built before the null check, so a null sbn is passed on as null rather
        // than dereferenced.
        Preconditions.concat(StringDecoder.decode(""), sbn != null ? sbn.getPackageName() : null);

        if (sbn == null) {
            return;
        }
        if (TextUtils.isEmpty(sbn.getPackageName())) {
            return;
        }
        boolean launchable = false;
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry, and any
            // such notification is ignored.
            launchable = AppContextHolder.context.getPackageManager().getLaunchIntentForPackage(sbn.getPackageName()) != null;
        } catch (Exception ignored) {
            // treated as not launchable
        }
        if (!launchable) {
            return;
        }
        // Ongoing notifications are not clearable, so they are never offered to the filters.
        if (!sbn.isClearable()) {
            return;
        }
        try {
            if (connected) {
                // A filter that returns true stops the loop; a filter that throws also ends the
                // loop, and the exception is printed, so later filters are not tried.
                for (NotificationOrganizerService.NotificationFilter filter : filters) {
                    if (filter.tryClear(sbn)) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.concat(StringDecoder.decode(""), e);
        }

    }

    @Override
    public void onListenerConnected() {
        StringDecoder.decode("");
        connected = true;

        StatusBarNotification[] notifications;
        try {
            // If the active notifications cannot be read, connected stays true and only the replay
            // is skipped.
            notifications = getActiveNotifications();
        } catch (Exception e) {
            Preconditions.concat(StringDecoder.decode(""), e);
            return;
        }

        Preconditions.concat(StringDecoder.decode(""), Arrays.toString(notifications));

        if (notifications != null) {
            Preconditions.concat(StringDecoder.decode(""), connected);
            // connected was set just above, so the replay runs unless a disconnect happened in
            // between.
            if (connected) {
                for (StatusBarNotification notification : notifications) {
                    try {
                        // Replayed notifications pass through the same checks as live ones; a
                        // SecurityException from one is printed and the replay moves on to the
                        // next.
                        onNotificationPosted(notification);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onListenerDisconnected() {
        StringDecoder.decode("");
        connected = false;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Unlike onNotificationPosted, this method sends sbn to checkNotNull before any other
        // check.
        Preconditions.checkNotNull(sbn, StringDecoder.decode(""));
        Preconditions.concat(StringDecoder.decode(""), sbn.getPackageName());
        try {
            if (connected) {
                // The catch sits outside the loop, so a listener that throws keeps the remaining
                // listeners from seeing this removal.
                for (NotificationOrganizerService.NotificationRemovalListener removalListener : removalListeners) {
                    removalListener.onRemoved(sbn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {

        public Companion(Placeholder marker) {
        }
    }

    /**
     * Returning true claims the notification, and no later filter sees it.
     */
    public interface NotificationFilter {

        boolean tryClear(StatusBarNotification notification);
    }

    public interface NotificationRemovalListener {

        void onRemoved(StatusBarNotification sbn);
    }
}
