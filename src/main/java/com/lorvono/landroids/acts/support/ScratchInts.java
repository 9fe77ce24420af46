package com.lorvono.landroids.acts.support;

/** A reusable run of ints: {@link #size} of {@link #values} are in use. */
public class ScratchInts {
    public int[] values = new int[16];
    public int size;
}
