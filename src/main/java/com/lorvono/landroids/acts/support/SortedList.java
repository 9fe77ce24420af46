package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.utils.Array;

/** A resizable array of items, optionally kept in insertion order: the libGDX {@link Array}. */
public class SortedList<T> extends Array<T> {

    public SortedList() {
        super();
    }

    public SortedList(int capacity) {
        super(capacity);
    }

    public SortedList(boolean ordered, int capacity) {
        super(ordered, capacity);
    }
}
