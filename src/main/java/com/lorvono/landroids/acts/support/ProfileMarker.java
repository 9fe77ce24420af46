package com.lorvono.landroids.acts.support;

// Marker interface without members.
public interface ProfileMarker {
}
