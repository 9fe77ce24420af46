package com.lorvono.landroids.acts.support;

import java.util.Comparator;

/** Orders photos by size, smallest first (the largest of a group is the one kept). */
public final class PhotoComparator implements Comparator<Photo> {
    public static final PhotoComparator INSTANCE = new PhotoComparator();

    @Override
    public int compare(Photo first, Photo second) {
        return Long.compare(first.size, second.size);
    }
}
