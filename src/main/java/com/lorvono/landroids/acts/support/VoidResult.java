package com.lorvono.landroids.acts.support;

/** Another name of {@link NoResult}: declare types with NoResult; {@code VoidResult.INSTANCE} is the NoResult value. */
public final class VoidResult {
    public static final NoResult INSTANCE = NoResult.INSTANCE;

    private VoidResult() {
    }
}
