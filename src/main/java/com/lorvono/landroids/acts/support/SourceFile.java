package com.lorvono.landroids.acts.support;

import java.io.IOException;
import java.io.InputStream;

/** A file the animation engine reads, by path and kind of storage. */
public abstract class SourceFile {
    public final String path;
    public final FileSource.Mode mode;

    public SourceFile(String path, FileSource.Mode mode) {
        this.path = path;
        this.mode = mode;
    }

    public abstract InputStream read() throws IOException;
}
