package com.lorvono.landroids.acts.support;

/** Int progressions: {@code until}, {@code downTo} and {@code step}. */
public final class Ranges {

    private Ranges() {
    }

    /** first, first+1, ..., end-1 (empty when end <= first). */
    public static BaseRange until(int first, int end) {
        return end <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(first, end - 1);
    }

    /** first, first-1, ..., last. */
    public static BaseRange downTo(int first, int last) {
        return new BaseRange(first, last, -1);
    }

    /** The same progression by the given positive step (its direction kept); last is the last value reached. */
    public static BaseRange step(BaseRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int newStep = range.step > 0 ? step : -step;
        int first = range.first;
        int last = range.last;
        if (newStep > 0 ? first < last : first > last) {
            long span = Math.abs((long) last - first);
            last = (int) (newStep > 0 ? last - span % step : last + span % step);
        }
        return new BaseRange(first, last, newStep);
    }
}
