package com.lorvono.landroids.acts.support;

import android.content.Context;

public class ContextHolder {
    public static final String KEY = StringDecoder.decode("");
    public static final String TAG;

    static {
        StringDecoder.decode("");
        TAG = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
