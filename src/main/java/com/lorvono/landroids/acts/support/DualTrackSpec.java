/*
 * Immutable pair of track values, each with its own timing.
 */
package com.lorvono.landroids.acts.support;

public class DualTrackSpec {
    public final TrackValue first;
    public final TimingValue firstTiming;
    public final TrackValue second;
    public final TimingValue secondTiming;

    /**
     * Parameter order differs from field order: both tracks come first, then both timings.
     */
    public DualTrackSpec(TrackValue first, TrackValue second, TimingValue firstTiming, TimingValue secondTiming) {
        this.first = first;
        this.second = second;
        this.firstTiming = firstTiming;
        this.secondTiming = secondTiming;
    }
}
