package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.donepage.promote.DonePagePromoteActivity;

/** Brings the done page's promote screen back once the user has granted the permission it sent them to grant. */
public final class PromoteListener extends Lambda implements ResultProvider<Boolean> {
    public final DonePagePromoteActivity activity;
    public final Permissions.Permission permission;

    public PromoteListener(DonePagePromoteActivity activity, Permissions.Permission permission) {
        super(0);
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public Boolean invoke() {
        if (Permissions.checkPermission(Permissions.INSTANCE, activity, permission, null, 4) == Permissions.Kind.GRANTED) {
            DonePagePromoteActivity.start(activity);
            return true;
        }
        return false;
    }
}
