package com.lorvono.landroids.acts.support;

import java.util.ListIterator;

/** Content that takes over the contents before it. */
public interface PathMerger {
    void collectContents(ListIterator<Shape> contentsBefore);
}
