package com.lorvono.landroids.acts.support;

/** Per-slot state that is dropped when the slot's attachment changes; {@link #stateVersion} 0 means none. */
public class StateCache {
    public int stateVersion;
}
