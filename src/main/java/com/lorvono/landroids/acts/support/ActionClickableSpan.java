/*
 * A clickable text span that, when tapped, asks the accessibility node it holds to perform its
 * stored action, passing the span's index in a Bundle under KEY_INDEX so the action handler can
 * tell which span was clicked.
 */
package com.lorvono.landroids.acts.support;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ActionClickableSpan extends ClickableSpan {
    public static final String KEY_INDEX = Strings.get("");
    public final int index;
    public final AccessibilityNodeInfoCompat host;
    public final int actionId;

    public ActionClickableSpan(int index, AccessibilityNodeInfoCompat host, int actionId) {
        this.index = index;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_INDEX, index);
        host.performAction(actionId, arguments);
    }
}
