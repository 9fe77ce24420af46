package com.lorvono.landroids.acts.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Steps through a long progression by casting itself to LongProgressionIterator and updating that
 * class's next, finalElement, step and hasNext fields.
 */
public abstract class ProgressionIterator implements Iterator, Progression {
    @Override
    public Object next() {
        // the only concrete iterator is the long progression iterator
        LongProgressionIterator iterator = (LongProgressionIterator) this;
        long value = iterator.next;
        // finalElement is returned once while hasNext is cleared, and the next call throws.
        // Example: start 3, step 2, final 7 yields 3, 5, 7, then throws NoSuchElementException.
        if (value == iterator.finalElement) {
            if (!iterator.hasNext) {
                throw new NoSuchElementException();
            }
            iterator.hasNext = false;
        } else {
            iterator.next = iterator.step + value;
        }
        return value;
    }

    @Override
    public void remove() {
        // Elements can't be removed from a progression, so remove always throws.
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }
}
