package com.lorvono.landroids.acts.support;

/** What a callable reference stands for. */
public enum CallableKind {
    PROPERTY
}
