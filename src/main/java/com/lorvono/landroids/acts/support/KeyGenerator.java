package com.lorvono.landroids.acts.support;

/** Makes the file names a disk cache keeps its entries under. */
public interface KeyGenerator {
}
