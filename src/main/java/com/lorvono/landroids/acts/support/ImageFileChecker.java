package com.lorvono.landroids.acts.support;

import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

/** The MediaStore image columns the photo screens read, and whether a file is a picture. */
public final class ImageFileChecker {
    public static final ImageFileChecker INSTANCE = new ImageFileChecker();

    public static final String ID_COLUMN = MediaStore.Images.Media._ID;
    public static final String SIZE_COLUMN = MediaStore.Images.Media.SIZE;
    public static final String DATA_COLUMN = MediaStore.Images.Media.DATA;
    public static final String[] PROJECTION = {ID_COLUMN, SIZE_COLUMN, DATA_COLUMN};

    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp", ".heic"};

    public final boolean isImageFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (name.endsWith(extension)) {
                return file.isFile();
            }
        }
        return false;
    }
}
