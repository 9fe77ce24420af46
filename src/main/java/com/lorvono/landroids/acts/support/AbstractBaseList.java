package com.lorvono.landroids.acts.support;

import java.util.AbstractCollection;

/** A read-only collection whose size comes from {@link #getSize()}. */
public abstract class AbstractBaseList<E> extends AbstractCollection<E> {

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
