package com.uc.crashsdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 任务投递：0 号为主线程，其余为 SDK 后台线程
 */
public final class HandlerDispatcher {

    public static Handler backgroundHandler;

    public static synchronized Handler getHandler(int thread) {
        if (thread == 0) {
            return new Handler(Looper.getMainLooper());
        }
        if (backgroundHandler == null) {
            HandlerThread handlerThread = new HandlerThread("crashsdk-bg");
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
        return backgroundHandler;
    }

    public static boolean postTask(int thread, Runnable task) {
        return postDelayedTask(thread, task, 0);
    }

    public static boolean postDelayedTask(int thread, Runnable task, long delayMillis) {
        return getHandler(thread).postDelayed(task, delayMillis);
    }
}
