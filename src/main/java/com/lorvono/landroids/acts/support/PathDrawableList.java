package com.lorvono.landroids.acts.support;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of trim paths so they can be applied as a single unit.
 */
public class PathDrawableList {
    public List<PathContent> pathList = new ArrayList<>();

    public void applyToPath(Path path) {
        for (int i = pathList.size() - 1; i >= 0; i--) {
            MathUtils.applyTrimPath(path, pathList.get(i));
        }
    }
}
