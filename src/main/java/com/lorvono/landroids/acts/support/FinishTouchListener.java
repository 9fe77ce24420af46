package com.lorvono.landroids.acts.support;

import android.view.MotionEvent;
import android.view.View;

import com.oh.app.permission.PermissionGuideActivity;

/** Any touch on the guide closes it. */
public final class FinishTouchListener implements View.OnTouchListener {
    public final PermissionGuideActivity activity;

    public FinishTouchListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return PermissionGuideActivity.finishOnTouch(activity, v, event);
    }
}
