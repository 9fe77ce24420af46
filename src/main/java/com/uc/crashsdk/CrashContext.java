package com.uc.crashsdk;

import java.util.UUID;

/**
 * 崩溃 SDK 的运行信息：包名、会话、标记位
 */
public final class CrashContext {

    public static final String SDK_VERSION = "3.0.0";

    public static String packageName = "";
    public static String processTag = "";
    public static String extraInfo = "";
    public static int stateFlag = 0;
    public static boolean infoDirty = false;
    public static String sessionId;

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
        }
        return sessionId;
    }

    /** 版本标记：未设置版本号时代替版本号 */
    public static String getUpdateTag() {
        return String.valueOf(CrashCore.getAppVersionCode());
    }

    public static byte[] getKeySegment() {
        int h = packageName.hashCode();
        return new byte[]{(byte) h, (byte) (h >> 8), (byte) (h >> 16), (byte) (h >> 24)};
    }

    public static void setInfoDirty(boolean dirty) {
        infoDirty = dirty;
    }

    public static void initSettings() {
        JNIBridge.set(121, infoDirty);
    }

    public static void initPaths() {
        CrashConfig.pushPathsToNative();
    }

    public static void initVersion() {
        JNIBridge.set(114, SDK_VERSION);
    }

    public static void initFlags() {
        CrashConfig.pushNativeConfig();
    }
}
