package com.lorvono.landroids.acts.support;

public interface ResultListener {
    void onResult(Composition composition);
}
