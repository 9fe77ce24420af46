package com.lorvono.landroids.acts.support;

import java.io.Serializable;

public final class LongHolder implements Serializable {
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public long value;
}
