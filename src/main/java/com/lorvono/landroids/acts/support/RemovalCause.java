package com.lorvono.landroids.acts.support;

/** Why a StreamCache entry went away. */
public enum RemovalCause {
    EVICTED
}
