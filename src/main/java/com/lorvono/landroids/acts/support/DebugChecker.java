/*
 * Answers whether the running app's ApplicationInfo carries FLAG_DEBUGGABLE, reading it through
 * the context held by AppBootstrap. The first answer is kept in the public static cachedDebuggable
 * and returned on later calls; d() writes a debug-level log line.
 */
package com.lorvono.landroids.acts.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 检测当前 App 是否可调试，只依据 debuggable 属性进行判断；
 */
public final class DebugChecker {
    public final static DebugChecker INSTANCE;

    public static Boolean cachedDebuggable;  // 缓存结果；

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        INSTANCE = new DebugChecker();
    }

    public final boolean isDebuggable() {
        Boolean cachedStatus = cachedDebuggable;
        // Once cached, false is also returned from the cache, because the Boolean is non-null
        // either way.
        if (cachedStatus != null) {
            Preconditions.checkNotNull(cachedStatus);
            return cachedStatus;
        }

        boolean isDebuggable;
        PackageManager pm = AppBootstrap.INSTANCE.getContext().getPackageManager();
        Preconditions.checkParameterNotNull(pm, StringDecoder.decode(""));
        // Any failure, such as the package lookup throwing, yields false, and that false is cached
        // just like a real answer.
        try {
            // Example: flags with the FLAG_DEBUGGABLE bit set give a non-zero mask and so true;
            // with the bit clear the mask is 0 and the result is false.
            isDebuggable = (pm.getApplicationInfo(AppBootstrap.INSTANCE.getContext().getPackageName(), 0).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable th) {
            isDebuggable = false;
        }
        cachedDebuggable = isDebuggable;
        Preconditions.checkNotNull(isDebuggable);
        return isDebuggable;
    }

    /**
     * Logs without checking isDebuggable; callers decide whether to call it.
     */
    public final void d(String tag, String message) {
        Log.d(tag, message);
    }
}
