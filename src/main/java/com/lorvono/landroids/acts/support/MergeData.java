package com.lorvono.landroids.acts.support;

/** Model of a merge of paths: how the paths are combined. */
public class MergeData {
    public enum MergeMode {
        MERGE,
        ADD,
        SUBTRACT,
        INTERSECT,
        EXCLUDE_INTERSECTIONS
    }

    public final String name;
    public final MergeMode mode;
    public final boolean hidden;

    public MergeData(String name, MergeMode mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }
}
