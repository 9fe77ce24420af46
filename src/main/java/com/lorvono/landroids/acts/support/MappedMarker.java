package com.lorvono.landroids.acts.support;

/** Marks the read-only collections and maps (and their iterators). */
public interface MappedMarker {
}
