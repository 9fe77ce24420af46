package com.lorvono.landroids.acts.support;

import android.view.View;

public interface ViewEventListener {
    void onEvent(String targetClassName, View rootView, int event, int param);
}
