package com.lorvono.landroids.acts.support;

/** Hands a font request's outcome to its callback on the callback's handler. */
public class CallbackDispatcher {
    public final FontLoader.FontCallback callback;
    public final android.os.Handler handler;

    public CallbackDispatcher(FontLoader.FontCallback callback, android.os.Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void onTypefaceResult(FontWorker.TypefaceResult result) {
        if (result.result == 0) {
            handler.post(new TypefaceRetrievedTask(this, callback, result.typeface));
        } else {
            handler.post(new RetrievalFailedTask(this, callback, result.result));
        }
    }
}
