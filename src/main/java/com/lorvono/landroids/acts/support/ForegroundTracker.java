package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

public class ForegroundTracker {

    public static final String ACTION_STATE_CHANGED = StringDecoder.decode("");
    public static final String PREF_LAUNCH_COUNT = StringDecoder.decode("");
    public static final String PREFS_NAME = StringDecoder.decode("");
    @SuppressLint("StaticFieldLeak")
    public static volatile ForegroundTracker instance = null;
    public final Handler handler = new Handler();
    public boolean foreground = false;
    public int startedCount = 0;
    public int launchCount = -1;
    public Activity currentActivity = null;

    public ForegroundTracker() {
        registerActivity();

        AppContext.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    if (TextUtils
                            .equals(intent.getStringExtra(StringDecoder.decode("")),
                                    StringDecoder.decode(""))) {
                        ForegroundTracker.this.handler
                                .postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                ForegroundTracker
                                                        .sendBackgroundIfIdle(ForegroundTracker.this);
                                            }
                                        }, 1000);
                    }
                }
            }
        }, new IntentFilter(StringDecoder.decode("")));
    }

    public static void sendBackgroundIfIdle(ForegroundTracker instanceLocal) {
        String str = StringDecoder.decode("");
        int _startedCount = instanceLocal.startedCount;
        if (instanceLocal.foreground && _startedCount == 0) {
            instanceLocal.foreground = false;
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setPackage(AppContext.context.getPackageName());
            AppContext.context.sendBroadcast(intent);
            str = StringDecoder.decode("");

        }
    }

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }
        return instance;
    }

    private void registerActivity() {
        AppContext.application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity intentInstance) {
                        if (!(intentInstance instanceof ScreenMarker)) {
                            return;
                        }
                        currentActivity = null;
                        ForegroundTracker _instance = ForegroundTracker.this;

                        String str = StringDecoder.decode("");
                        _instance.startedCount += 1;
                        if (_instance.startedCount == 1 && !_instance.foreground) {
                            _instance.foreground = true;
                            KeyValueStore sharedPreference = KeyValueStore.INSTANCE
                                    .open(ForegroundTracker.PREFS_NAME);
                            int count = sharedPreference.getInt(ForegroundTracker.PREF_LAUNCH_COUNT, 0);

                            String str2 = ForegroundTracker.PREF_LAUNCH_COUNT;
                            int newCount = count + 1;
                            sharedPreference.putInt(str2, newCount);
                            _instance.launchCount = newCount;
                            Intent intent = new Intent(StringDecoder.decode(""));
                            intent.setPackage(AppContext.context.getPackageName());
                            AppContext.context.sendBroadcast(intent);
                            str = StringDecoder.decode("");
                        }

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity intentInstance) {
                        if (!(intentInstance instanceof ScreenMarker)) {
                            return;
                        }
                        currentActivity = intentInstance;
                        ForegroundTracker _instance = ForegroundTracker.this;

                        String str = StringDecoder.decode("");
                        _instance.startedCount -= 1;
                        if (_instance.startedCount == 0) {
                            _instance.handler
                                    .postDelayed(new BackgroundIdleRunnable(ForegroundTracker.this),
                                            10 * 1000);
                        }

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity intentInstance) {
                        if (currentActivity == intentInstance) {
                            currentActivity = null;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendBackgroundIfIdle(ForegroundTracker.this);
                                }
                            }, 1000);
                        }
                    }
                });
    }
}
