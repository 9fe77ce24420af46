package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.mccmodules.smartlocker.view.BatteryLevelView;

import java.util.Timer;

/**
 * The battery header of the charging screen: level, battery picture and charging state, read from the battery monitor
 * and redrawn when it reports a change (and every half second by {@link HeaderRefreshTask} while shown).
 */
public final class HeaderController {
    public Activity activity;
    public ViewGroup headerContainer;
    public TextView batteryLevelLabel;
    public BatteryLevelView batteryView;
    public TextView descLabel1;
    public TextView descLabel2;
    public boolean charging;
    public boolean destroyed;
    public Timer timer;

    public final RemoteServiceClient.Callback callback = new RemoteServiceClient.Callback() {
        @Override
        public void onLevelChanged(int oldLevel, int newLevel) {
            post();
        }

        @Override
        public void onTimeRemainingChanged(int minutes) {
            post();
        }

        @Override
        public void onPowerConnected(int chargeType) {
            charging = true;
            post();
        }

        @Override
        public void onPowerDisconnected(int chargeType) {
            charging = false;
            post();
        }

        @Override
        public void onTemperatureChanged(int oldTemp, int newTemp) {
        }

        @Override
        public void onPlugTypeChanged(int oldPlugType, int newPlugType) {
        }
    };

    /** Runs refresh() on the screen's thread. */
    public final void post() {
        Activity current = activity;
        if (current != null && !destroyed) {
            current.runOnUiThread(this::refresh);
        }
    }

    public final void refresh() {
        if (destroyed || activity == null) {
            return;
        }
        RemoteService service = RemoteServiceClient.service;
        if (service == null) {
            return;
        }
        int level;
        int secondsLeft;
        try {
            level = service.getMode();
            charging = service.isActive();
            secondsLeft = service.getPriority();
        } catch (RemoteException e) {
            return;
        }
        batteryLevelLabel.setText(activity.getString(R.string.smart_locker_battery_level_percent, level));
        batteryView.percent = level;
        batteryView.invalidate();
        if (!charging) {
            descLabel1.setText(R.string.smart_locker_not_charging);
            descLabel2.setText("");
        } else if (level >= 100) {
            descLabel1.setText(R.string.smart_locker_charged);
            descLabel2.setText("");
        } else {
            descLabel1.setText(R.string.smart_locker_charging);
            descLabel2.setText(activity.getString(R.string.smart_locker_time_left, Math.max(secondsLeft, 0) / 60));
        }
    }
}
