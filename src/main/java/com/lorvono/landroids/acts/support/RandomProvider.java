package com.lorvono.landroids.acts.support;

import java.util.Random;

/** A RandomGenerator that draws from a java.util.Random. */
public abstract class RandomProvider extends RandomGenerator {

    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextRawInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBelow(int bound) {
        return getRandom().nextInt(bound);
    }

    @Override
    public long nextRawLong() {
        return getRandom().nextLong();
    }

    @Override
    public float nextFloat() {
        return getRandom().nextFloat();
    }
}
