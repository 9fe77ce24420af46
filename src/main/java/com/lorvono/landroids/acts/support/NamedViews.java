package com.lorvono.landroids.acts.support;

import androidx.collection.ArrayMap;

/** A small map kept in arrays (e.g. transition names to their views): the AndroidX {@link ArrayMap}. */
public class NamedViews<K, V> extends ArrayMap<K, V> {

    public NamedViews() {
        super();
    }

    public NamedViews(int capacity) {
        super(capacity);
    }
}
