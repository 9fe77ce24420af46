/*
 * Tracks the battery's charging flag, level, temperature, plug type and a ten-minute full-charge
 * timer in static state, and passes changes on to remote listeners registered as binders. start
 * and stop count how many users want monitoring. The first start restores the saved timer values
 * and registers BatteryStateReceiver on the worker thread; the receiver then updates the fields
 * and calls the post and push methods. workerHandler and timerHandler share one HandlerThread, so
 * receiver updates, client registration and timer ticks run one after another on that thread.
 * Listener callbacks are posted to the main thread with a copied set of listeners.
 */
package com.lorvono.landroids.acts.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class BatteryMonitor extends RemoteService.Stub {

    public static final String logTag = StringDecoder.decode("");

    public static final BatteryMonitor instance = new BatteryMonitor();
    /**
     * Every listener callback is posted to this main-thread handler, never called on the worker
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps each client binder to its listener proxy. It changes only on the worker thread, through
     * registerClient and unregisterClient. Registering the same binder again replaces the earlier
     * entry.
     */
    public static final HashMap<IBinder, BatteryListener> clients = new HashMap<>();

    public static final Handler workerHandler;

    public static boolean charging;

    public static int chargeType;

    public static int plugType;

    /**
     * Raw scale from the last status broadcast, 100 until one arrives; batteryLevel is stored as a
     * percentage of it.
     */
    public static int batteryScale = 100;

    public static int batteryLevel;

    public static int temperature;

    /**
     * Number of start calls not yet matched by stop; monitoring, and most notifications, happen
     * only while it is above zero.
     */
    public static int listenerCount;

    public static BroadcastReceiver receiver;

    /**
     * Wall-clock time of the last full-charge tick, or 0 when the timer is idle; it is saved to
     * BatteryPrefs together with timerMode.
     */
    public static long resumeTimeMillis;

    // Time spent fully charged, counted in one-second ticks up to ten minutes
    public static long timerMode;

    /**
     * Set once the level has fallen below full and the timer values have been cleared, so the
     * receiver performs that reset only once per drop; reaching full clears it again.
     */
    public static boolean chargedPending;
    public static final Handler timerHandler;

    static {
        // Both handlers use this one thread's looper, so receiver work and timer ticks never
        // overlap.
        HandlerThread internalThread = new HandlerThread(StringDecoder.decode(""));
        internalThread.start();
        Looper looper = internalThread.getLooper();
        workerHandler = new Handler(looper);
        Looper timerLooper = internalThread.getLooper();
        timerHandler = new Handler(timerLooper) {
            @Override
            public void handleMessage(Message msg) {
                Preconditions.checkNotNull(msg, StringDecoder.decode(""));

                if (msg.what == 102) {
                    // Dropping queued copies keeps at most one tick pending, even when the
                    // receiver starts the timer while a delayed tick is still waiting.
                    this.removeMessages(102);
                    int chargeState = BatteryMonitor.instance.getChargeState();
                    // Ticks continue only in state 4, meaning charging at full with timerMode
                    // under ten minutes. In any other state nothing is rescheduled, so the timer
                    // stops by itself.
                    if (chargeState == 4) {
                        if (BatteryMonitor.batteryLevel == BatteryMonitor.batteryScale) {
                            long sinceFull = BatteryMonitor.resumeTimeMillis;
                            BatteryMonitor.resumeTimeMillis = System.currentTimeMillis();
                            // A zero previous tick time means there is nothing to measure from, so
                            // this tick only records its time without adding a second.
                            if (sinceFull != 0L) {
                                // State and whole minutes remaining are read before and after
                                // adding one second, so listeners hear only about real changes.
                                int before = BatteryMonitor.instance.getChargeState();
                                int timeLeft = BatteryMonitor.instance.getTimeRemaining();
                                BatteryMonitor.timerMode += 1000;
                                int after = BatteryMonitor.instance.getChargeState();
                                int updated = BatteryMonitor.instance.getTimeRemaining();
                                // Moving from state 4 to 5 clamps timerMode to exactly 600000 ms,
                                // saves it and pushes 0 minutes. Otherwise a push happens only
                                // when the minute value changes. Example: at timerMode 540000, 60
                                // s remain (1 min); after the tick 59 s remain (0 min), so 0 is
                                // pushed.
                                if (before == 4 && after == 5) {
                                    BatteryMonitor.timerMode = 10 * 60 * 1000;
                                    BatteryPrefs.INSTANCE.putFullDuration(10 * 60 * 1000);
                                    BatteryPrefs.INSTANCE.putFullTime(BatteryMonitor.resumeTimeMillis);
                                    BatteryMonitor.instance.pushTimeRemaining(0);
                                } else if (timeLeft != updated) {
                                    BatteryPrefs.INSTANCE.putFullDuration(BatteryMonitor.timerMode);
                                    BatteryPrefs.INSTANCE.putFullTime(BatteryMonitor.resumeTimeMillis);
                                    BatteryMonitor.instance.pushTimeRemaining(updated);
                                }
                            } else {
                                BatteryPrefs.INSTANCE.putFullTime(BatteryMonitor.resumeTimeMillis);
                            }
                        }

                        // The state check above was made before the increment, so one more tick
                        // runs after state 5 is reached and then finds nothing to do.
                        this.sendEmptyMessageDelayed(102, 1000L);
                    }
                }
            }
        };
    }

    /**
     * Each listener in the snapshot is called in turn. A RemoteException from one client is
     * printed and the loop goes on with the others; the other notify methods below work the same
     * way.
     */
    public static final void notifyBatteryLevel(HashSet set, int oldLevel, int newLevel) {
        Preconditions.checkNotNull(set, StringDecoder.decode(""));

        Iterator listenerIterator = set.iterator();
        while (listenerIterator.hasNext()) {
            BatteryListener listener = (BatteryListener) listenerIterator.next();
            try {
                listener.onLevelChanged(oldLevel, newLevel);
            } catch (RemoteException exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void notifyTimeRemaining(HashSet set, int newTime) {
        Preconditions.checkNotNull(set, StringDecoder.decode(""));

        Iterator listenerIterator = set.iterator();
        while (listenerIterator.hasNext()) {
            BatteryListener listener = (BatteryListener) listenerIterator.next();
            try {
                listener.onTimeRemainingChanged(newTime);
            } catch (RemoteException exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void notifyCharging(HashSet set, boolean isCharging, int type) {
        Preconditions.checkNotNull(set, StringDecoder.decode(""));

        Iterator listenerIterator = set.iterator();
        while (listenerIterator.hasNext()) {
            BatteryListener listener = (BatteryListener) listenerIterator.next();
            try {
                // The same type value goes to onPowerConnected or onPowerDisconnected, depending
                // on isCharging.
                if (isCharging) {
                    listener.onPowerConnected(type);
                } else {
                    listener.onPowerDisconnected(type);
                }
            } catch (RemoteException exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void notifyTemperature(HashSet set, int oldTempC, int currentTempC) {
        Preconditions.checkNotNull(set, StringDecoder.decode(""));

        Iterator listenerIterator = set.iterator();
        while (listenerIterator.hasNext()) {
            BatteryListener listener = (BatteryListener) listenerIterator.next();
            try {
                listener.onTemperatureChanged(oldTempC, currentTempC);
            } catch (RemoteException exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void notifyPlugType(HashSet set, int oldPlugType, int currentPlugType) {
        Preconditions.checkNotNull(set, StringDecoder.decode(""));

        Iterator listenerIterator = set.iterator();
        while (listenerIterator.hasNext()) {
            BatteryListener listener = (BatteryListener) listenerIterator.next();
            try {
                listener.onPlugTypeChanged(oldPlugType, currentPlugType);
            } catch (RemoteException exception) {
                exception.printStackTrace();
                Preconditions.concat(StringDecoder.decode(""), exception);
            }
        }
    }

    /**
     * The listener proxy is keyed by the raw binder, so unregisterClient and the death callback
     * can remove it using the same binder.
     */
    public static final void registerClient(IBinder binder) {
        Preconditions.checkNotNull(binder, StringDecoder.decode(""));

        Map mapped = clients;
        BatteryListener stub = BatteryListener.Stub.asInterface(binder);
        Preconditions.checkParameterNotNull(stub, StringDecoder.decode(""));

        mapped.put(binder, stub);
    }

    public static final void dispatchPlugType(int plugType, int pendingPlugType) {
        // Runs 500 ms after postPlugType. If plugType has changed again in the meantime, this
        // outdated update is dropped. Listeners receive the old value first and then the new one.
        if (plugType != com.lorvono.landroids.acts.support.BatteryMonitor.plugType) {
            return;
        }

        // Copies the listeners so the main thread iterates a set that later registrations on the
        // worker thread cannot change.
        HashSet snapshot = new HashSet(clients.values());
        mainHandler.post(() -> {
            notifyPlugType(snapshot, pendingPlugType, plugType);
        });
    }

    public static final void dispatchCharging(boolean charging, int type) {
        // Drops a delayed update whose value no longer matches the current charging flag, so only
        // values that still hold after 500 ms reach listeners.
        if (charging != com.lorvono.landroids.acts.support.BatteryMonitor.charging) {
            return;
        }

        HashSet snapshot = new HashSet(clients.values());
        mainHandler.post(() -> {
            notifyCharging(snapshot, charging, type);
        });
    }

    /**
     * Called through linkToDeath when a client process dies; removal goes through
     * unregisterCallback, so it is posted to the worker thread like a normal unregister.
     */
    public static final void onClientDied(IBinder binder) {
        Preconditions.checkNotNull(binder, StringDecoder.decode(""));

        instance.unregisterCallback(binder);
    }

    /**
     * Reached on the worker thread through start and stop.
     */
    public static final void startListening() {
        instance.setMonitoring(true);
    }

    public static final void unregisterClient(IBinder binder) {
        Preconditions.checkNotNull(binder, StringDecoder.decode(""));

        clients.remove(binder);
    }

    public static final void stopListening() {
        instance.setMonitoring(false);
    }

    // Estimated time in minutes until the current charge phase ends
    public final int getTimeRemaining() {
        int remainingSeconds;
        int chargeState = this.getChargeState();
        // While charging below full, the estimate is (100 − level) × 100 + 600 seconds, cut to 0.8
        // of that unless chargeType is 1. At level 50 this gives 5600 s, or 93 min; with the 0.8
        // factor it gives 4480 s, or 74 min. In state 4 it is whatever is left of the 600000 ms
        // window; in all other states it is 0.
        if (chargeState == 2 || chargeState == 3) {
            int cyclePeriod = 100 - batteryLevel;
            remainingSeconds = cyclePeriod * 100 + 600;
            if (chargeType != 1) {
                remainingSeconds = (int) ((float) remainingSeconds * 0.8f);
            }
        } else {
            if (chargeState == 4) {
                remainingSeconds = (int) ((10 * 60 * 1000L - timerMode) / 1000);
            } else {
                remainingSeconds = 0;
            }
        }
        return remainingSeconds / 60;
    }

    // 充电线插入时
    public final void markCharging() {
        Preconditions.concat(StringDecoder.decode(""), listenerCount);
        // Ignored while monitoring is off; otherwise listeners are told only when the flag
        // actually changes from false to true.
        if (listenerCount <= 0) {
            return;
        }

        if (!charging) {
            charging = true;
            this.postChargingChanged(charging, chargeType);
        }
    }

    public final void postPlugType(int oldPlugType, int newPlugType) {
        // Skipped when monitoring is off or no client is registered. Otherwise the dispatch waits
        // 500 ms on the worker thread, and dispatchPlugType drops it if a newer change has
        // replaced it.
        if (listenerCount <= 0 || clients.isEmpty()) {
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        workerHandler.postDelayed(() -> {
            dispatchPlugType(newPlugType, oldPlugType);
        }, 500L);
    }

    public final void postChargingChanged(boolean isCharging, int type) {
        if (listenerCount <= 0 || clients.isEmpty()) {
            return;
        }

        // Same 500 ms delay and staleness check as postPlugType, applied to the charging flag.
        workerHandler.postDelayed(() -> {
            dispatchCharging(isCharging, type);
        }, 500L);
    }

    public final void pushTimeRemaining(int timeRemaining) {
        // Posts the minutes straight to the main thread with no delay and no change check; callers
        // decide when the value has changed.
        if (listenerCount <= 0 || clients.isEmpty()) {
            return;
        }

        HashSet snapshot = new HashSet(clients.values());
        mainHandler.post(() -> {
            notifyTimeRemaining(snapshot, timeRemaining);
        });
    }

    public final void setMonitoring(boolean monitoring) {
        // Only the moves to 1 and to 0 do any work. A stop with nothing running is clamped back to
        // 0 and returns, so teardown never runs twice.
        listenerCount = monitoring ? listenerCount + 1 : listenerCount - 1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (listenerCount < 0) {
            listenerCount = 0;
            return;
        }
        if (listenerCount == 1) {
            // With the first user, the full-charge duration and the last tick time saved by the
            // timer are restored into memory.
            SharedPreferences chargedPreference = BatteryPrefs.INSTANCE.getContext()
                    .getSharedPreferences(BatteryPrefs.PREFS_NAME, Context.MODE_PRIVATE);
            BatteryMonitor.timerMode = chargedPreference.getLong(BatteryPrefs.KEY_FULL_DURATION, 0L);
            chargedPreference = BatteryPrefs.INSTANCE.getContext()
                    .getSharedPreferences(BatteryPrefs.PREFS_NAME, Context.MODE_PRIVATE);
            resumeTimeMillis = chargedPreference.getLong(BatteryPrefs.KEY_FULL_TIME, 0L);
            StringDecoder.decode("");
            boolean isChargingNow = false;
            // Before API 23 the cached flag is kept. From API 23 on, BatteryManager.isCharging
            // supplies the current state, and a missing service throws.
            if (Build.VERSION.SDK_INT < 23) {
                isChargingNow = charging;
            } else {
                Object manager = AppContext.application.getSystemService(StringDecoder.decode(""));
                if (manager == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                isChargingNow = ((BatteryManager) manager).isCharging();
                Preconditions.concat(StringDecoder.decode(""), isChargingNow);
            }
            charging = isChargingNow;

            // The receiver is registered with workerHandler as its scheduler, so onReceive runs on
            // the worker thread alongside the timer. A registration failure is only printed and
            // leaves the count raised.
            receiver = new BatteryStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(""));
            filter.addAction(StringDecoder.decode(""));
            filter.addAction(StringDecoder.decode(""));
            // Two more actions are added only on API 23 and later.
            if (Build.VERSION.SDK_INT >= 23) {
                filter.addAction(StringDecoder.decode(""));
                filter.addAction(StringDecoder.decode(""));
            }

            try {
                AppContext.context.registerReceiver(receiver, filter, null, workerHandler);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (listenerCount == 0) {
            // With the last user gone, the receiver is unregistered, the tick is stopped and the
            // timer is cleared both in memory and in preferences. chargedPending is set so that a
            // later restart below full does not repeat this reset.
            try {
                AppContext.context.unregisterReceiver(receiver);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            receiver = null;
            timerHandler.removeMessages(102);
            chargedPending = true;
            BatteryMonitor.resumeTimeMillis = 0L;
            BatteryMonitor.timerMode = 0L;
            BatteryPrefs.INSTANCE.putFullDuration(0L);
            BatteryPrefs.INSTANCE.putFullTime(0L);
        }
    }

    public final void markDischarging() {
        Preconditions.concat(StringDecoder.decode(""), listenerCount);
        // Works like markCharging, but for the change from true to false.
        if (listenerCount <= 0) {
            return;
        }

        if (charging) {
            charging = false;
            this.postChargingChanged(charging, chargeType);
        }

    }

    // 0 unknown, 1 not charging, 2 up to 80%, 3 below full, 4 full and settling, 5 full for ten minutes
    public final int getChargeState() {
        // A percentage outside 0 to 100 gives state 0 before charging is even checked. The
        // boundary between states 4 and 5 is timerMode reaching 600000 ms.
        if (batteryLevel < 0 || batteryLevel > 100) {
            return 0;
        }

        if (!charging) {
            return 1;
        }

        if (batteryLevel <= 80) {
            return 2;
        }

        if (batteryLevel < 100) {
            return 3;
        }

        if (timerMode < 10 * 60 * 1000) {
            return 4;
        }

        return 5;
    }

    @Override
    public void start() {
        // Posted so that the count and the receiver registration change only on the worker thread.
        workerHandler.post(BatteryMonitor::startListening);
    }

    @Override
    public void unregisterCallback(IBinder binder) {
        Preconditions.checkNotNull(binder, StringDecoder.decode(""));

        Preconditions.concat(StringDecoder.decode(""), binder);
        // Removal is posted to the worker thread, the only thread that changes clients.
        workerHandler.post(() -> {
            unregisterClient(binder);
        });
    }

    /**
     * The interface getters read the static fields directly: getProgress gives chargeType,
     * isActive gives charging, getCount gives temperature, getMode gives batteryLevel, getPriority
     * gives the minutes remaining and getVolume gives plugType.
     */
    @Override
    public int getProgress() {
        return chargeType;
    }

    @Override
    public boolean isActive() {
        return charging;
    }

    @Override
    public void registerCallback(IBinder binder) {
        Preconditions.checkNotNull(binder, StringDecoder.decode(""));

        Preconditions.concat(StringDecoder.decode(""), binder);

        // The death link is set up first. If linking fails because the client is already dead, the
        // error is printed and the client is still added below.
        try {
            binder.linkToDeath(() -> {
                onClientDied(binder);
            }, 1);
        } catch (RemoteException exception) {
            exception.printStackTrace();
        }

        workerHandler.post(() -> {
            registerClient(binder);
        });
    }

    @Override
    public void stop() {
        workerHandler.post(BatteryMonitor::stopListening);
    }

    @Override
    public int getCount() {
        return temperature;
    }

    @Override
    public int getMode() {
        return batteryLevel;
    }

    @Override
    public int getPriority() {
        return this.getTimeRemaining();
    }

    @Override
    public int getVolume() {
        return plugType;
    }
}
