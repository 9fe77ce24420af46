package com.efs.sdk.base.core.util;

import android.content.Context;

import java.io.File;

/**
 * SDK 本地目录与文件位置
 */
public final class CrashInfoCache {

    public static File getRootDir(Context context) {
        return new File(context.getFilesDir(), "efs");
    }

    public static File getAppDir(Context context, String appId) {
        return new File(getRootDir(context), String.valueOf(appId).toLowerCase());
    }

    /** 各进程正在写入的缓存目录的根 */
    public static File getCacheRootDir(Context context, String appId) {
        return new File(getAppDir(context, appId), "cache");
    }

    /** 当前进程的缓存目录 */
    public static File getProcessCacheDir(Context context, String appId) {
        File dir = new File(getCacheRootDir(context, appId), ProcessUtils.currentProcessName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 待上传文件目录 */
    public static File getUploadReadyDir(Context context, String appId) {
        File dir = new File(getAppDir(context, appId), "ready");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 旧版本留下的目录 */
    public static File getStaleDir(Context context, String appId) {
        return new File(getAppDir(context, appId), "flow");
    }

    public static File getConfigCacheFile(Context context, String appId) {
        return new File(getAppDir(context, appId), "config.cache");
    }

    public static File getLegacyConfigFile(Context context, String appId) {
        return new File(getAppDir(context, appId), "config");
    }
}
