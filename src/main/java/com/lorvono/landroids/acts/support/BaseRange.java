package com.lorvono.landroids.acts.support;

/** An int progression from first to last (inclusive) by step. */
public class BaseRange {
    public final int first;
    public final int last;
    public final int step;

    public BaseRange(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}
