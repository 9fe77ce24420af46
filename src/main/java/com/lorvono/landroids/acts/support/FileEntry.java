package com.lorvono.landroids.acts.support;

/** A file found by DownloadFileScanner; type is one of DownloadFileScanner's TYPE_ values. */
public final class FileEntry {
    public final String path;
    public final String name;
    public final long size;
    public final long time;
    public final int type;

    public FileEntry(String path, String name, long size, long time, int type) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.time = time;
        this.type = type;
    }
}
