package com.lorvono.landroids.acts.support;

/** Small checks, and {@link CollectionUtils} / collection helpers under the nested names some callers use. */
public final class Utils {

    private Utils() {
    }

    /** True when both sizes are positive or the "original size" marker (Integer.MIN_VALUE). */
    public static boolean isValidDimensions(int width, int height) {
        return com.bumptech.glide.util.Util.isValidDimensions(width, height);
    }

    /** Second name of {@link com.lorvono.landroids.acts.support.CollectionUtils}. */
    public static class CollectionUtils extends com.lorvono.landroids.acts.support.CollectionUtils {
        protected CollectionUtils() {
        }
    }

    /** Random picks. */
    public static final class Helpers {

        private Helpers() {
        }

        /** A random number in the range (both ends included); IllegalArgumentException when it is empty. */
        public static long randomIn(RandomGenerator random, LongRange range) {
            if (range.isEmpty()) {
                throw new IllegalArgumentException("Cannot get random in empty range: " + range);
            }
            if (range.end < Long.MAX_VALUE) {
                return random.nextLong(range.start, range.end + 1);
            }
            return random.nextLong(range.start - 1, range.end) + 1;
        }
    }
}
