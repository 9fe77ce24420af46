package com.lorvono.landroids.acts.support;

public abstract class Executors2 {
    public abstract boolean isMainThread();
}
