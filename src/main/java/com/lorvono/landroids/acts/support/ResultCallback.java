package com.lorvono.landroids.acts.support;

public interface ResultCallback {
    void onComplete(StateOwner owner, StateSource.Event state, boolean ownMethod, ParamCache cache);
}
