package com.uc.crashsdk;

/**
 * 与原生崩溃库的接口；仅在原生库已加载（CrashStateManager.nativeEnabled）时调用
 */
public final class JNIBridge {

    public static native long nativeSet(int key, long value, String text, Object extra);

    public static native long nativeCmd(int cmd, long value, String text, Object extra);

    public static native void nativeLog(int priority, String tag, String msg);

    public static native void nativeSetForeground(boolean foreground);

    public static native boolean nativeIsCrashing();

    public static long set(int key, boolean value) {
        return nativeSet(key, value ? 1L : 0L, null, null);
    }

    public static long set(int key, long value) {
        return nativeSet(key, value, null, null);
    }

    public static long set(int key, String value) {
        return nativeSet(key, 0L, value, null);
    }

    public static long cmd(int cmd) {
        return nativeCmd(cmd, 0L, null, null);
    }
}
