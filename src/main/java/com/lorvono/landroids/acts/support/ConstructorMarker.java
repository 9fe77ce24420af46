package com.lorvono.landroids.acts.support;

/** Parameter type that tells a synthetic constructor apart; never instantiated, callers pass null. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
