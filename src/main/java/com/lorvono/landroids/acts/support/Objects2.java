package com.lorvono.landroids.acts.support;

/** Another name of {@link ConstructorMarker}: never instantiated, callers pass null. */
public final class Objects2 {
    private Objects2() {
    }
}
