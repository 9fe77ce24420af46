package com.lorvono.landroids.acts.support;

import android.graphics.Path;

/** Content that gives a path. */
public interface PathProvider extends Shape {
    Path getPath();
}
