/*
 * Handles the broadcasts that BatteryMonitor.setMonitoring registers, running on its worker
 * thread. Four of the actions only flip the charging flag through markCharging or markDischarging.
 * The remaining action reads the intent's extras into BatteryMonitor's plug type, charging flag,
 * level, temperature and charge type, notifies listeners of each change, and starts, stops or
 * resets the full-charge timer. Actions are matched by hash code and then by equals; any other
 * action is ignored.
 */
package com.lorvono.landroids.acts.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

public final class BatteryStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        // The hash chooses a case, and the equals check then rejects a different string that
        // happens to share that hash.
        switch (action.hashCode()) {
            case -1886648615:
                if (!action.equals(StringDecoder.decode(""))) {
                    return;
                }
                BatteryMonitor.instance.markDischarging();
                return;
            case -1538406691: {
                if (!action.equals(StringDecoder.decode(""))) {
                    return;
                }

                BatteryMonitor monitor = BatteryMonitor.instance;
                Preconditions.concat(StringDecoder.decode(""), BatteryMonitor.listenerCount);
                // Everything in this branch is skipped while monitoring is off.
                if (BatteryMonitor.listenerCount <= 0) {
                    return;
                }

                // The extra defaults to 1 when absent. Values 1, 2 and 3 to 5 become plugType 0, 1
                // and 2; any other value leaves plugType as it was. Each real change is posted for
                // delayed dispatch together with its previous value.
                int plugTypeValue = intent.getIntExtra(StringDecoder.decode(""), 1);
                if (plugTypeValue != 1) {
                    if (plugTypeValue != 2) {
                        if (plugTypeValue == 3 || plugTypeValue == 4 || plugTypeValue == 5) {
                            int oldPlugType = BatteryMonitor.plugType;
                            if (oldPlugType != 2) {
                                BatteryMonitor.plugType = 2;
                                monitor.postPlugType(oldPlugType, 2);
                            }
                        }
                    } else {
                        int oldPlugType = BatteryMonitor.plugType;
                        if (oldPlugType != 1) {
                            BatteryMonitor.plugType = 1;
                            monitor.postPlugType(oldPlugType, 1);
                        }
                    }
                } else {
                    int oldPlugType = BatteryMonitor.plugType;
                    if (oldPlugType != 0) {
                        BatteryMonitor.plugType = 0;
                        monitor.postPlugType(oldPlugType, 0);
                    }
                }

                // Separately from the mapping above, the raw value 2 marks charging and 3 marks
                // discharging; other values leave the flag alone.
                switch (plugTypeValue) {
                    case 2:
                        monitor.markCharging();
                        break;
                    case 3:
                        monitor.markDischarging();
                }

                BatteryMonitor.batteryScale = intent.getIntExtra(StringDecoder.decode(""), 100);
                int rawLevel = intent.getIntExtra(StringDecoder.decode(""), 0);
                // The level is stored as a truncated percentage of the reported scale; for
                // example, a raw 45 on a scale of 50 gives 90.
                int newLevel = rawLevel * 100 / BatteryMonitor.batteryScale;
                int oldLevel = BatteryMonitor.batteryLevel;
                // Only a changed percentage notifies listeners and pushes a new estimate, because
                // getTimeRemaining depends on the level.
                if (oldLevel != newLevel) {
                    BatteryMonitor.batteryLevel = newLevel;
                    if (BatteryMonitor.listenerCount > 0 && !BatteryMonitor.clients.isEmpty()) {
                        HashSet listeners = new HashSet(BatteryMonitor.clients.values());
                        BatteryMonitor.mainHandler.post(() -> {
                            BatteryMonitor.notifyBatteryLevel(listeners, oldLevel, newLevel);
                        });
                    }

                    monitor.pushTimeRemaining(monitor.getTimeRemaining());
                }

                // A missing extra defaults to 273, which gives 0; listeners hear only about
                // changed values.
                int newTemp = intent.getIntExtra(StringDecoder.decode(""), 273) - 273;
                int oldTemp = BatteryMonitor.temperature;
                if (oldTemp != newTemp) {
                    BatteryMonitor.temperature = newTemp;
                    if (BatteryMonitor.listenerCount > 0 && !BatteryMonitor.clients.isEmpty()) {
                        HashSet listeners = new HashSet(BatteryMonitor.clients.values());
                        BatteryMonitor.mainHandler.post(() -> {
                            BatteryMonitor.notifyTemperature(listeners, oldTemp, newTemp);
                        });
                    }
                }

                int chargeTypeValue = intent.getIntExtra(StringDecoder.decode(""), 0);
                int newChargeType;
                // Extra values 1, 2 and 4 become charge types 0, 1 and 2, and any other value is
                // stored unchanged. No listener is told about this field; getTimeRemaining reads
                // it to decide whether to apply its 0.8 factor.
                switch (chargeTypeValue) {
                    case 1:
                        newChargeType = 0;
                        break;
                    case 2:
                        newChargeType = 1;
                        break;
                    case 4:
                        newChargeType = 2;
                        break;
                    default:
                        newChargeType = chargeTypeValue;
                }

                if (BatteryMonitor.chargeType != newChargeType) {
                    BatteryMonitor.chargeType = newChargeType;
                }

                // At full while charging, the timer starts only when resumeTimeMillis is 0, so
                // repeated broadcasts do not restart it. Any other reading stops the tick and
                // clears the tick time.
                if (BatteryMonitor.batteryLevel == BatteryMonitor.batteryScale && BatteryMonitor.charging) {
                    if (BatteryMonitor.resumeTimeMillis == 0L) {
                        BatteryMonitor.resumeTimeMillis = System.currentTimeMillis();
                        BatteryMonitor.timerHandler.removeMessages(102);
                        BatteryMonitor.timerHandler.sendEmptyMessage(102);
                    }
                } else {
                    BatteryMonitor.resumeTimeMillis = 0L;
                    BatteryMonitor.timerHandler.removeMessages(102);
                }

                // Falling below full clears the stored full-charge time once; chargedPending stops
                // later broadcasts below full from clearing it again until the level returns to
                // full.
                if (BatteryMonitor.batteryLevel >= BatteryMonitor.batteryScale) {
                    BatteryMonitor.chargedPending = false;
                } else if (!BatteryMonitor.chargedPending) {
                    BatteryMonitor.timerMode = 0L;
                    BatteryPrefs.INSTANCE.putFullTime(0L);
                    BatteryPrefs.INSTANCE.putFullDuration(0L);
                    BatteryMonitor.chargedPending = true;
                }

                StringBuilders.log("", "", "");
                return;
            }
            case -54942926:
                if (!action.equals(StringDecoder.decode(""))) {
                    return;
                }
                BatteryMonitor.instance.markDischarging();
                return;
            case 948344062:
                if (!action.equals(StringDecoder.decode(""))) {
                    return;
                }
                BatteryMonitor.instance.markCharging();
                return;
            case 1019184907:
                if (!action.equals(StringDecoder.decode(""))) {
                    return;
                }
                BatteryMonitor.instance.markCharging();
                return;
            default:
        }
    }
}
