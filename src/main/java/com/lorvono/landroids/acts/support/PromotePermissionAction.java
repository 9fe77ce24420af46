/*
 * Zero-argument action that checks a permission for the promote screen. When the permission is
 * granted, it opens that screen, may send an analytics event and returns true. Otherwise it does
 * nothing and returns false.
 */
package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.smartlocker.screen.SmartLockerPromoteActivity;

public final class PromotePermissionAction extends Lambda implements ResultProvider<Boolean> {

    public final SmartLockerPromoteActivity activity;
    public final Permissions.Permission source;

    public PromotePermissionAction(SmartLockerPromoteActivity context, Permissions.Permission from) {
        super(0);
        this.activity = context;
        this.source = from;
    }

    @Override
    public Boolean invoke() {
        Permissions.Kind accessPermission = Permissions.checkPermission(Permissions.INSTANCE, activity, source, null, 4);
        if (accessPermission == Permissions.Kind.GRANTED) {
            SmartLockerPromoteActivity.launch(activity);
            // Only the permissions at ordinals 4 and 7 send an event; any other granted permission
            // opens the screen without one.
            int ordinal = source.ordinal();
            if (ordinal == 4) {
                AnalyticsEventSender.sendEvent(Strings.decode("Mis4FCYhOiAiZmpjb24oPC8PNDMgLy9hdHJ0"), null);
            } else if (ordinal == 7) {
                AnalyticsEventSender.sendEvent(Strings.decode("IzMoCyQ+KjQgZ2dkZHgzJjQBIDgsNyd3YWh1dyAwJwUn"), null);
            }
            return true;
        }
        // Nothing is launched or sent when the permission is not granted.
        return false;
    }
}
