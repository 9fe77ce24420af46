/*
 * Describes an arithmetic sequence of longs from start toward end by a nonzero step, and iterates
 * it through LongProgressionIterator. The constructor rejects a zero step and Long.MIN_VALUE. It
 * then pulls end back to the last value the step reaches, so a non-empty range stores a reachable
 * end.
 */
package com.lorvono.landroids.acts.support;

import java.util.Iterator;

public class LongProgression implements Iterable<Long>, Progression {

    public final long start;

    public final long end;

    public final long step;

    public LongProgression(long start, long end, long step) {
        if (step == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else if (step != Long.MIN_VALUE) {
            this.start = start;
            // Move end back to the last value that is reachable from start by step
            if (step > 0) {
                if (start < end) {
                    // For start 1, end 10, step 4: floorMod(10,4)=2 minus floorMod(1,4)=1 gives 1,
                    // so end becomes 9, the last of 1, 5, 9.
                    end -= CollectionUtils.floorMod(CollectionUtils.floorMod(end, step) - CollectionUtils.floorMod(start, step), step);
                }
            } else if (step < 0) {
                if (start > end) {
                    long negatedStep = -step;
                    // For start 10, end 1, step -4: floorMod(10,4)=2 minus floorMod(1,4)=1 gives
                    // 1, so end becomes 2, the last of 10, 6, 2.
                    end += CollectionUtils.floorMod(CollectionUtils.floorMod(start, negatedStep) - CollectionUtils.floorMod(end, negatedStep), negatedStep);
                }
            } else {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            this.end = end;
            this.step = step;
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    @Override
    public Iterator iterator() {
        return new LongProgressionIterator(this.start, this.end, this.step);
    }
}
