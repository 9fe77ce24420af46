/*
 * Gets a NotificationManager from the given Context and cancels notifications by id. The static
 * channel, name and group identifiers, the two locks and the id set are all set once, when the
 * class loads.
 */
package com.lorvono.landroids.acts.support;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class NotificationController {
    public static final String CHANNEL_ID;
    public static final String CHANNEL_NAME;
    public static final String GROUP_ID;
    public final Context context;
    public final NotificationManager notificationManager;
    public static final Object stateLock;
    public static final Object LOCK;
    public static Set<String> activeIds;

    static {
        Strings.decode("");
        CHANNEL_ID = Strings.decode("");
        CHANNEL_NAME = Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        GROUP_ID = Strings.decode("");
        stateLock = new Object();
        activeIds = new HashSet<>();
        LOCK = new Object();
    }

    public NotificationController(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Strings.decode(""));
    }

    public void cancel(int i) {
        // A null tag matches only notifications posted without a tag under this id.
        notificationManager.cancel(null, i);
    }
}
