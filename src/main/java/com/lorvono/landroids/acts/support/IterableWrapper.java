package com.lorvono.landroids.acts.support;

import java.util.Iterator;

/**
 * 对 Iterator 的封装。
 */
public final class IterableWrapper implements Iterable {
    public IterableWrapper(Iterator source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source;
    }

    public final Iterator source;
}
