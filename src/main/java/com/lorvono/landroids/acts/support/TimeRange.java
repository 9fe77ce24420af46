/*
 * Holds a start and an end time in milliseconds as two public fields that can be changed.
 */
package com.lorvono.landroids.acts.support;

public class TimeRange {
    public long startMillis;
    public long endMillis;

}
