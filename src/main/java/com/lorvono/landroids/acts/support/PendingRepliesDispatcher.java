package com.lorvono.landroids.acts.support;

import java.util.ArrayList;

/** Hands a font load's result to every caller that waited on the same request id. */
public class PendingRepliesDispatcher implements ReplyCallback<FontWorker.TypefaceResult> {
    public final String id;

    public PendingRepliesDispatcher(String id) {
        this.id = id;
    }

    @Override
    public void onReply(FontWorker.TypefaceResult result) {
        ArrayList<ReplyCallback<FontWorker.TypefaceResult>> replies;
        synchronized (FontWorker.pendingLock) {
            replies = FontWorker.pendingReplies.remove(id);
        }
        if (replies == null) {
            return;
        }
        for (ReplyCallback<FontWorker.TypefaceResult> reply : replies) {
            reply.onReply(result);
        }
    }
}
