/*
 * Defines a random number source whose bounded nextLong and nextInt are built on the subclass's
 * raw bit methods. Power-of-two spans take the needed bits directly, other spans use rejection
 * sampling to avoid modulo bias, and spans too wide for the type retry raw draws until one falls
 * in range. DEFAULT is a serializable front that reads INSTANCE at call time, so it works even
 * though it is constructed before INSTANCE is assigned.
 */
package com.lorvono.landroids.acts.support;

import java.io.Serializable;

public abstract class RandomGenerator {
    public static final DefaultRandom DEFAULT = new DefaultRandom(null);
    public static final RandomGenerator INSTANCE;

    static {
        INSTANCE = new PerThreadRandomProvider();
    }

    /**
     * Floor of the base-2 logarithm: 8 gives 31 - 28 = 3, and Integer.MIN_VALUE, read as 2^31,
     * gives 31.
     */
    static int log2(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    static String rangeErrorMessage(Object origin, Object bound) {
        return "Random range is empty: [" + origin + ", " + bound + ").";
    }

    public abstract float nextFloat();

    public abstract int nextBits(int bitCount);

    public long nextLong(long origin, long bound) {
        long result;
        long lowBits;
        // An empty or inverted range throws IllegalArgumentException.
        if (!(bound > origin)) {
            String message = rangeErrorMessage(origin, bound);
            throw new IllegalArgumentException(message.toString());
        }
        long range = bound - origin;
        if (range > 0) {
            // True only for powers of two; a range of 16 takes nextBits(4) in the low-bits branch.
            if (((-range) & range) == range) {
                int rangeLow = (int) range;
                int rangeHigh = (int) (range >>> 32);
                // Zero low 32 bits mean the span is 2^32 or more: 2^32 needs one raw int, and 2^40
                // combines nextBits(8) in the high word with 32 raw low bits.
                if (rangeLow == 0) {
                    if (rangeHigh != 1) {
                        result = ((long) nextBits(log2(rangeHigh)) << 32) + (nextRawInt() & 4294967295L);
                        return origin + result;
                    }
                    lowBits = nextRawInt() & 4294967295L;
                } else {
                    lowBits = nextBits(log2(rangeLow)) & 4294967295L;
                }
                result = lowBits;
                return origin + result;
            }
            while (true) {
                // The shift leaves a non-negative 63-bit value; if bits - result + range - 1
                // overflows, bits fell in the last incomplete block of range values and is
                // redrawn.
                long bits = nextRawLong() >>> 1;
                result = bits % range;
                if ((bits - result) + (range - 1) >= 0) {
                    return origin + result;
                }
            }
        } else {
            // A non-positive range means bound - origin overflowed, so raw longs are drawn until
            // one lands in [origin, bound).
            while (true) {
                long value = nextRawLong();
                if (origin <= value && value < bound) {
                    return value;
                }
            }
        }
    }

    public int nextInt(int origin, int bound) {
        int value;
        if (!(bound > origin)) {
            String message = rangeErrorMessage(origin, bound);
            throw new IllegalArgumentException(message.toString());
        }
        int range = bound - origin;
        // Same overflow case as nextLong, except a range of exactly Integer.MIN_VALUE (span 2^31)
        // goes on to the power-of-two branch and draws 31 bits.
        if (range <= 0 && range != Integer.MIN_VALUE) {
            do {
                value = nextRawInt();
            } while (!(origin <= value && value < bound));
            return value;
        } else if (((-range) & range) == range) {
            value = nextBits(log2(range));
            return origin + value;
        } else {
            while (true) {
                int bits = nextRawInt() >>> 1;
                value = bits % range;
                if ((bits - value) + (range - 1) >= 0) {
                    return origin + value;
                }
            }
        }
    }

    public abstract int nextIntBelow(int bound);

    public abstract int nextRawInt();

    public abstract long nextRawLong();

    /**
     * Every method forwards to INSTANCE, including the ranged ones, so INSTANCE's overrides rather
     * than the base logic here decide each result.
     */
    public static final class DefaultRandom extends RandomGenerator implements Serializable {
        public DefaultRandom(ConstructorMarker marker) {
        }

        @Override
        public float nextFloat() {
            return RandomGenerator.INSTANCE.nextFloat();
        }

        @Override
        public int nextBits(int bitCount) {
            return RandomGenerator.INSTANCE.nextBits(bitCount);
        }

        @Override
        public int nextIntBelow(int bound) {
            return RandomGenerator.INSTANCE.nextIntBelow(bound);
        }

        @Override
        public long nextRawLong() {
            return RandomGenerator.INSTANCE.nextRawLong();
        }


        @Override
        public long nextLong(long origin, long bound) {
            return RandomGenerator.INSTANCE.nextLong(origin, bound);
        }

        @Override
        public int nextInt(int origin, int bound) {
            return RandomGenerator.INSTANCE.nextInt(origin, bound);
        }



        @Override
        public int nextRawInt() {
            return RandomGenerator.INSTANCE.nextRawInt();
        }
    }
}
