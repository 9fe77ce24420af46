package com.lorvono.landroids.acts.support;

import java.io.File;

/** Moves files into the app's recycle bin folder and back to where they were. */
public final class RecycleBinFiles {

    public static File binDir() {
        File dir = new File(AppContext.context.getFilesDir(), "recycle_bin");
        dir.mkdirs();
        return dir;
    }

    /** Moves the file into the bin; returns the path it has there, or its own path when it could not be moved. */
    public static String nameOf(File file) {
        File target = new File(binDir(), System.currentTimeMillis() + "_" + file.getName());
        if (file.renameTo(target)) {
            return target.getPath();
        }
        return file.getPath();
    }

    /** Moves a file of the bin back to originalPath. */
    public static boolean restore(File binFile, String originalPath) {
        File target = new File(originalPath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return binFile.renameTo(target);
    }
}
