package com.lorvono.landroids.acts.support;

import java.io.File;
import java.util.HashMap;

/** Files already copied out of the assets, by path. */
public final class FileCache {
    public final HashMap<String, File> files = new HashMap<>();
}
