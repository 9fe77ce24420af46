package com.lorvono.landroids.acts.support;

/** One track's value of a {@link DualTrackSpec}. */
public class TrackValue {
}
