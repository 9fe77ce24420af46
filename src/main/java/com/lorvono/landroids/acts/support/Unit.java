package com.lorvono.landroids.acts.support;

/** Another name of {@link NoResult}: declare types with NoResult; {@code Unit.INSTANCE} is the NoResult value. */
public final class Unit {
    public static final NoResult INSTANCE = NoResult.INSTANCE;

    private Unit() {
    }
}
