package com.oh.ad.core.utils;

import com.lorvono.landroids.acts.support.StringDecoder;

public final class OhNativeUtils {
    public static final OhNativeUtils instance;

    static {
        OhNativeUtils ohNativeUtils = new OhNativeUtils();
        instance = ohNativeUtils;
        System.loadLibrary(StringDecoder.decode(""));
    }

    public final native String get();
}
