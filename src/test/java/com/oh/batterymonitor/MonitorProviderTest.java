package com.oh.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;

import com.lorvono.landroids.acts.support.BatteryListener;
import com.lorvono.landroids.acts.support.BatteryMonitor;
import com.lorvono.landroids.acts.support.RemoteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MonitorProviderTest {

    static class Listener extends BatteryListener.Stub {
        int oldLevel = -1, newLevel = -1;

        @Override public void onLevelChanged(int o, int n) { oldLevel = o; newLevel = n; }
        @Override public void onTimeRemainingChanged(int minutes) { }
        @Override public void onPowerConnected(int type) { }
        @Override public void onPowerDisconnected(int type) { }
        @Override public void onTemperatureChanged(int o, int n) { }
        @Override public void onPlugTypeChanged(int o, int n) { }
    }

    @Test
    public void providerHandsOutTheMonitorThatReportsTheBatteryToItsListeners() throws Exception {
        MonitorProvider provider = Robolectric.setupContentProvider(MonitorProvider.class, "com.oh.app.batterymonitor");
        IBinder binder = provider.call(MonitorProvider.CALL_METHOD, null, null).getBinder(MonitorProvider.BINDER_KEY);
        RemoteService monitor = RemoteService.Stub.asInterface(binder);

        BatteryMonitor.batteryLevel = 50;
        BatteryMonitor.temperature = 31;
        BatteryMonitor.charging = true;
        BatteryMonitor.chargeType = 1;
        assertEquals(50, monitor.getMode());
        assertEquals(31, monitor.getCount());
        // charging below 80%: (100 - 50) * 100 + 600 seconds = 93 minutes
        assertEquals(93, monitor.getPriority());

        Listener listener = new Listener();
        monitor.registerCallback(listener);
        shadowOf(BatteryMonitor.workerHandler.getLooper()).idle();
        assertTrue(BatteryMonitor.clients.containsKey(listener));
        BatteryMonitor.notifyBatteryLevel(new HashSet<>(BatteryMonitor.clients.values()), 50, 51);
        assertEquals(51, listener.newLevel);

        monitor.unregisterCallback(listener);
        shadowOf(BatteryMonitor.workerHandler.getLooper()).idle();
        assertTrue(BatteryMonitor.clients.isEmpty());
    }

    @Test
    public void chargeStateFollowsLevelAndTimeKeptFull() {
        BatteryMonitor monitor = BatteryMonitor.instance;
        BatteryMonitor.charging = false;
        BatteryMonitor.batteryLevel = 100;
        assertEquals(1, monitor.getChargeState());
        BatteryMonitor.charging = true;
        BatteryMonitor.timerMode = 0L;
        assertEquals(4, monitor.getChargeState());
        assertEquals(10, monitor.getTimeRemaining());
        BatteryMonitor.timerMode = 10 * 60 * 1000L;
        assertEquals(5, monitor.getChargeState());
        assertEquals(0, monitor.getTimeRemaining());
        BatteryMonitor.batteryLevel = 81;
        assertEquals(3, monitor.getChargeState());
        BatteryMonitor.batteryLevel = 120;
        assertEquals(0, monitor.getChargeState());

        // the full-charge timer stops with the last listener
        Robolectric.setupContentProvider(MonitorProvider.class, "com.oh.app.batterymonitor");
        BatteryMonitor.listenerCount = 1;
        BatteryMonitor.timerHandler.sendEmptyMessageDelayed(102, 1000L);
        monitor.setMonitoring(false);
        assertFalse(BatteryMonitor.timerHandler.hasMessages(102));
    }
}
