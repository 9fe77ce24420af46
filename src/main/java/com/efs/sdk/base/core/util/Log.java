package com.efs.sdk.base.core.util;

/**
 * SDK 日志输出
 */
public final class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable e) {
        android.util.Log.w(tag, e);
    }

    public static void w(String tag, String msg, Throwable e) {
        android.util.Log.w(tag, String.valueOf(msg), e);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        android.util.Log.e(tag, "", e);
    }

    public static void e(String tag, String msg, Throwable e) {
        android.util.Log.e(tag, String.valueOf(msg), e);
    }
}
