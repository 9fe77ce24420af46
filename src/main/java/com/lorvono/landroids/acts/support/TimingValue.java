package com.lorvono.landroids.acts.support;

/** The timing of one track of a {@link DualTrackSpec}. */
public class TimingValue {
}
