package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/** One poll of {@link UsageCheckHolder#timer}: once usage access is granted, stops polling and runs the action on the main thread. */
public final class UsageCheckTask extends TimerTask {
    public final UsageCheckHolder holder;
    public final Function0<NoResult> action;

    public UsageCheckTask(UsageCheckHolder holder, Function0<NoResult> action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void run() {
        if (!PermissionUtils.hasUsageAccess()) {
            return;
        }
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        holder.timer = null;
        new Handler(Looper.getMainLooper()).post(action::invoke);
    }
}
