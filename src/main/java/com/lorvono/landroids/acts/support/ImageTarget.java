package com.lorvono.landroids.acts.support;

/** Where a loaded image is shown. */
public interface ImageTarget {
}
