package com.uc.crashsdk.util;

import com.uc.crashsdk.CrashConfig;

/**
 * 上报用的种子值，按地区缓存
 */
public final class UploadScheduler {

    public static byte[] cachedSeed;

    public static synchronized byte[] getSeedBytes() {
        if (cachedSeed == null) {
            int seed = (CrashConfig.isInternational() ? "intl" : "cn").hashCode();
            cachedSeed = new byte[]{(byte) seed, (byte) (seed >> 8), (byte) (seed >> 16), (byte) (seed >> 24)};
        }
        return cachedSeed;
    }

    public static synchronized void clearCachedValue() {
        cachedSeed = null;
    }
}
