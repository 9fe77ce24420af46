package com.lorvono.landroids.acts.support;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/** Passes a font load's result (a load error if there is none) to one waiting caller. */
public class CallbackReply implements ReplyCallback<FontWorker.TypefaceResult> {
    public final CallbackDispatcher dispatcher;

    public CallbackReply(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onReply(FontWorker.TypefaceResult result) {
        if (result == null) {
            result = new FontWorker.TypefaceResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        dispatcher.onTypefaceResult(result);
    }
}
