package com.lorvono.landroids.acts.support;

/** Marks a function type of its own arity (see {@link ClassReference}). */
public interface Marker12 {
}
