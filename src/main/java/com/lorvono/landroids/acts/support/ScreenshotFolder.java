package com.lorvono.landroids.acts.support;

import android.os.Environment;

import java.io.File;

/** The folder the system keeps screenshots in. */
public final class ScreenshotFolder {
    public static final String PATH =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots").getPath();
}
