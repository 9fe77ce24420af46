package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.List;

/** What a parse of an animation file gathers beside its values: frame range and warnings. */
public class Composition {
    public float startFrame;
    public float endFrame;
    /** Set when a parsed stroke has a dash pattern. */
    public boolean changed;
    public final List<String> warnings = new ArrayList<>();

    public void addWarning(String warning) {
        warnings.add(warning);
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
