package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Follows the touches on the engine's surface. */
public final class ViewContentLoader implements ContentLoader, View.OnTouchListener {
    public final ActivityMediaHost host;
    public boolean touched;
    public int x;
    public int y;

    @SuppressLint("ClickableViewAccessibility")
    public ViewContentLoader(ActivityMediaHost host, Context context, View view, HostConfig config) {
        this.host = host;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        x = (int) event.getX();
        y = (int) event.getY();
        int action = event.getActionMasked();
        touched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return true;
    }

    @Override
    public boolean isTouched() {
        return touched;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }
}
