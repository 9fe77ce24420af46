package com.lorvono.landroids.acts.support;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** The battery's state as the system last broadcast it. */
public final class BatteryInfo {
    public static final BatteryInfo INSTANCE = new BatteryInfo();

    private BatteryInfo() {
    }

    /** Charge in percent (0-100), or -1 when the system has not reported it. */
    public final int getBatteryLevel() {
        Intent status = AppContext.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return -1;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }
}
