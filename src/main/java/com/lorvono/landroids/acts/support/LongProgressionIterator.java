package com.lorvono.landroids.acts.support;

/** Walks a {@link LongProgression} from its first to its last value by its step. */
public final class LongProgressionIterator extends ProgressionIterator {
    public final long step;
    public final long finalElement;
    public boolean hasNext;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }
}
