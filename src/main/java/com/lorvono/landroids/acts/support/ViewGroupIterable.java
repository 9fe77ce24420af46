/*
 * Wraps a ViewGroup as an Iterable of View. Each iterator() call passes the group through a
 * not-null check and returns a new ViewGroupChildIterator built on it.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupIterable implements Iterable<View> {

    public final ViewGroup group;

    @Override
    public Iterator<View> iterator() {
        final ViewGroup group = this.group;
        Preconditions.checkNotNull(group, StringDecoder.of(""));
        return new ViewGroupChildIterator(group);
    }

    public ViewGroupIterable(final ViewGroup group) {
        this.group = group;
    }
}
