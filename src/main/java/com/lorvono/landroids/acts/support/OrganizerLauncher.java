/*
 * Decides whether the notification organizer may open and starts the matching screen.
 * isOrganizerAllowed requires listener access, policy access and
 * NotificationBlockRepository.isEnabled(), checked against the shared AppContext.context.
 * openOrganizer starts OrganizerBlockedActivity when all three pass and OrganizerGuideActivity
 * otherwise.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;

import com.oh.app.mccmodules.notificationorganizer.activity.OrganizerBlockedActivity;
import com.oh.app.mccmodules.notificationorganizer.activity.OrganizerGuideActivity;

public final class OrganizerLauncher {

    static {
        StringDecoder.decode("");
    }

    public static final boolean isOrganizerAllowed() {
        Context context = AppContext.context;
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
        // The checks short-circuit in order, so the repository flag is read only after both
        // permissions are granted.
        if (hasListenerAccess(context)) {
            Context context1 = AppContext.context;
            Preconditions.checkParameterNotNull(context1, StringDecoder.decode(""));
            if (hasPolicyAccess(context1) && NotificationBlockRepository.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    public static final boolean hasListenerAccess(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        return Permissions.checkPermission(Permissions.INSTANCE, context, Permissions.Permission.ACCESS_NOTIFICATIONS, null, 4) == Permissions.Kind.GRANTED;
    }

    public static final void openOrganizer(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Intent intent;
        if (isOrganizerAllowed()) {
            intent = new Intent(context, OrganizerBlockedActivity.class);
        } else {
            intent = new Intent(context, OrganizerGuideActivity.class);
        }
        // 603979776 is FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP. If the target activity
        // is already in the task, the activities above it are cleared and the existing instance
        // receives the intent.
        intent.addFlags(603979776);
        context.startActivity(intent);
    }

    public static final boolean hasPolicyAccess(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        return Permissions.checkPermission(Permissions.INSTANCE, context, Permissions.Permission.POLICY_ACCESS, null, 4) == Permissions.Kind.GRANTED;
    }
}
