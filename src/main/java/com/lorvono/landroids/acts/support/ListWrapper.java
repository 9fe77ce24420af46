package com.lorvono.landroids.acts.support;

import java.util.AbstractList;
import java.util.List;

/** A read-only view of a list in reverse order (newest first for lists kept oldest first). */
public final class ListWrapper<T> extends AbstractList<T> {
    public final List<T> list;

    public ListWrapper(List<T> list) {
        this.list = list;
    }

    @Override
    public T get(int index) {
        return list.get(list.size() - 1 - index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
