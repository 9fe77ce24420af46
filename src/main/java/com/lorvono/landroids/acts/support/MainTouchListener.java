/*
 * Shared touch listener that passes every event to MainActivity.consumeTouch and returns true, so
 * the view's own touch handling never runs.
 */
package com.lorvono.landroids.acts.support;

import android.view.MotionEvent;
import android.view.View;

import com.oh.app.eemain.MainActivity;

public final class MainTouchListener implements View.OnTouchListener {
    public static final MainTouchListener INSTANCE = new MainTouchListener();

    private MainTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent it) {
        MainActivity.consumeTouch(v, it);
        return true;
    }
}
