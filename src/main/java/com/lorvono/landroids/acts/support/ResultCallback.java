package com.lorvono.landroids.acts.support;

public interface ResultCallback {
    void onComplete(LifecycleOwner owner, Lifecycle.Event state, boolean ownMethod, ParamCache cache);
}
