package com.lorvono.landroids.acts.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Files in the Downloads folder, by type. */
public final class DownloadFileScanner {
    public static final DownloadFileScanner INSTANCE = new DownloadFileScanner();

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_APK = 1;
    public static final int TYPE_DOCUMENT = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_ARCHIVE = 4;
    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_VIDEO = 6;

    public static final String[] DOWNLOAD_DIRS = {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
    };

    public static final String[] DOCUMENT_EXTENSIONS = {"txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "rtf", "epub"};
    public static final String[] AUDIO_EXTENSIONS = {"mp3", "wav", "aac", "flac", "ogg", "m4a", "amr"};
    public static final String[] ARCHIVE_EXTENSIONS = {"zip", "rar", "7z", "tar", "gz", "bz2", "xz"};
    public static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "mkv", "avi", "mov", "3gp", "webm", "flv", "wmv"};

    /** Storage permissions the app still needs to read Downloads. */
    public final String[] getRequiredPermissions(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public final int typeOf(String name) {
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (extension.equals("apk")) {
            return TYPE_APK;
        }
        if (contains(DOCUMENT_EXTENSIONS, extension)) {
            return TYPE_DOCUMENT;
        }
        if (contains(AUDIO_EXTENSIONS, extension)) {
            return TYPE_AUDIO;
        }
        if (contains(ARCHIVE_EXTENSIONS, extension)) {
            return TYPE_ARCHIVE;
        }
        if (contains(IMAGE_EXTENSIONS, extension)) {
            return TYPE_IMAGE;
        }
        if (contains(VIDEO_EXTENSIONS, extension)) {
            return TYPE_VIDEO;
        }
        return TYPE_OTHER;
    }

    public static boolean contains(String[] values, String value) {
        for (String candidate : values) {
            if (candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the file to entries with its size, modified time and type. */
    public final void addFileEntry(File file, List<FileEntry> entries) {
        String name = file.getName();
        entries.add(new FileEntry(file.getPath(), name, file.length(), file.lastModified(), typeOf(name)));
    }
}
