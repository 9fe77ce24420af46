/*
 * Holds three mutable static boxed values, each null until assigned.
 */
package com.lorvono.landroids.acts.support;

public final class DefaultValues {
    public static Integer cachedInteger1;
    public static Integer cachedInteger2;
    public static Float cachedFloat;
}
