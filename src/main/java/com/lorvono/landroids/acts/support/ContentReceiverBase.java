package com.lorvono.landroids.acts.support;

import android.view.View;

/**
 * Handles content passed to a view and returns a content payload.
 */
public interface ContentReceiverBase {

    ContentPayload applyInsets(View view, ContentPayload contentInfo);
}
