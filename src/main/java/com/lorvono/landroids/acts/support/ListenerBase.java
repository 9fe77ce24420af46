package com.lorvono.landroids.acts.support;

public interface ListenerBase {
}
