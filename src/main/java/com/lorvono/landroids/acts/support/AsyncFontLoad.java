package com.lorvono.landroids.acts.support;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

/** Loads a font for the callers waiting on its request id, in the background or with a time limit. */
public class AsyncFontLoad implements Callable<FontWorker.TypefaceResult> {
    public final String id;
    public final Context context;
    public final FontRequest request;
    public final int style;

    public AsyncFontLoad(String id, Context context, FontRequest request, int style) {
        this.id = id;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    @Override
    public FontWorker.TypefaceResult call() {
        return FontWorker.getFontSync(id, context, request, style);
    }
}
