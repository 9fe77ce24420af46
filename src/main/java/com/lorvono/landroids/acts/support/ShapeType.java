package com.lorvono.landroids.acts.support;

/** Kind of a gradient fill. */
public enum ShapeType {
    MERGE,
    ADD
}
