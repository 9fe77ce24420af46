package com.lorvono.landroids.acts.support;

import android.view.View;
import androidx.core.view.ContentInfoCompat;

/**
 * Handles content passed to a view and returns a content payload.
 */
public interface ContentReceiverBase {

    ContentInfoCompat applyInsets(View view, ContentInfoCompat contentInfo);
}
