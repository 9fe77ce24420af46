/*
 * Finds child views whose start and end edges stand in requested relations to two parent edge
 * values. ChildHelper supplies all the geometry. Each check loads four edge values into the one
 * shared BoundsFlags instance and asks it whether the packed relation bits match. Because that
 * instance is reused and overwritten on every call, calls must not overlap.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

public class BoundsFinder {
    public interface ChildHelper {
        int getParentEnd();
        int getParentStart();
        int getChildStart(View view);
        int getChildEnd(View view);
        View getChildAt(int index);
    }

    public final ChildHelper helper;
    public BoundsFlags state;

    public BoundsFinder(ChildHelper helper) {
        this.helper = helper;
        this.state = new BoundsFlags();
    }

    // Returns the first child matching the preferred flags, otherwise the last one matching the acceptable flags.
    public View findTarget(int fromIndex, int toIndex, int preferredBoundsFlag, int acceptableBoundsFlag) {
        // left receives the parent end and top receives the parent start. The right and bottom
        // child edges are compared against these two values.
        final int onGoingBoundStart = helper.getParentEnd();
        final int onGoingBoundEnd = helper.getParentStart();

        // The scan walks from fromIndex toward toIndex, in either direction, and never visits
        // toIndex itself. Equal indexes scan nothing and return null.
        final int diff = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;

        for(int i = fromIndex; i != toIndex; i += diff){
            View curChild = helper.getChildAt(i);

            final int childStart = helper.getChildStart(curChild);
            final int childEnd = helper.getChildEnd(curChild);

            state.left = onGoingBoundStart;
            state.top = onGoingBoundEnd;
            state.right = childStart;
            state.bottom = childEnd;

            // A zero flag set skips the test entirely; it does not count as a match.
            if(preferredBoundsFlag != 0){
                state.flags = 0;
                state.flags |= preferredBoundsFlag;
                if(state.matches()){
                    return curChild;
                }
            }
            if(acceptableBoundsFlag != 0){
                state.flags = 0;
                state.flags |= acceptableBoundsFlag;
                if(state.matches()){
                    // Scanning continues after an acceptable match, so a later preferred match can
                    // still return early.
                    acceptableMatch = curChild;
                }
            }
        }

        return acceptableMatch;
    }

    /**
     * Uses the same edge loading as findTarget, for a single view. It returns false when wantFlags
     * is zero.
     */
    public boolean checkSwipe(View view, int wantFlags) {
        final int onGoingBoundStart = helper.getParentEnd();
        final int onGoingBoundEnd = helper.getParentStart();
        final int childStart = helper.getChildStart(view);
        final int childEnd = helper.getChildEnd(view);

        state.left = onGoingBoundStart;
        state.top = onGoingBoundEnd;
        state.right = childStart;
        state.bottom = childEnd;

        boolean ret = false;
        if(wantFlags != 0){
            state.flags = 0;
            state.flags |= wantFlags;
            ret = state.matches();
        }
        return ret;
    }

    /**
     * flags packs four 3-bit relation masks: bits 0-2 compare right to left, bits 4-6 right to
     * top, bits 8-10 bottom to left, and bits 12-14 bottom to top.
     */
    public static class BoundsFlags {
        public int flags = 0;
        public int left;
        public int top;
        public int right;
        public int bottom;

        public BoundsFlags() {
        }

        /**
         * Each group that has any bit set must contain the bit for the actual relation; groups
         * left at zero are not checked. Example: flags 0x3 with right 10 and left 5 gives compare
         * 0x1, and 0x1 & 0x3 is nonzero, so it passes. With right 3 it gives 0x4 and fails.
         */
        public boolean matches() {
            if((flags & (0x7 << 0)) != 0){
                if(((compare(right, left)) << 0 & flags) == 0) return false;
            }
            if((flags & (0x7 << 4)) != 0){
                if(((compare(right, top)) << 4 & flags) == 0) return false;
            }
            if((flags & (0x7 << 8)) != 0){
                if(((compare(bottom, left)) << 8 & flags) == 0) return false;
            }
            if((flags & (0x7 << 12)) != 0){
                if(((compare(bottom, top)) << 12 & flags) == 0) return false;
            }
            return true;
        }

        public int compare(int a, int b){
            // Returns 1 for greater, 2 for equal and 4 for less, one bit each, so a mask can
            // accept a combination; for example 0x3 means greater-or-equal.
            return (a > b) ? 0x1 : ((a == b) ? 0x2 : 0x4);
        }
    }
}
