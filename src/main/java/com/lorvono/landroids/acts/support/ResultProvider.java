package com.lorvono.landroids.acts.support;

public interface ResultProvider {
    Object invoke();
}
