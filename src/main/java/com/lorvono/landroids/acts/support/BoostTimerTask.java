package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;

import java.util.TimerTask;

/**
 * Ticks while the user is on the settings screen that allows shortcuts: once they are allowed, brings game boost back
 * to the front, where its pending action adds the shortcut.
 */
public final class BoostTimerTask extends TimerTask {
    public final Activity activity;

    public BoostTimerTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ShortcutStatusChecker.instance.getStatus(activity) != -1) {
            cancel();
            activity.startActivity(new Intent(activity, activity.getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
