package com.lorvono.landroids.acts.support;

import android.graphics.Typeface;

/** Tells a font callback its typeface is ready. */
public class TypefaceRetrievedTask implements Runnable {
    public final CallbackDispatcher dispatcher;
    public final FontLoader.FontCallback callback;
    public final Typeface typeface;

    public TypefaceRetrievedTask(CallbackDispatcher dispatcher, FontLoader.FontCallback callback, Typeface typeface) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
