package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** A file of the app's assets for the animation engine, read through the host's file source. */
public final class AssetFileHandle extends FileHandle {
    public AssetFileHandle(String path) {
        super(path, Files.FileType.Internal);
    }

    @Override public InputStream read() {
        try {
            return ((FileSource) AnalyticsHub.Globals.files).getFile(path()).read();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path(), e);
        }
    }

    @Override public FileHandle child(String name) {
        return new AssetFileHandle(path().isEmpty() ? name : new File(file, name).getPath());
    }

    @Override public FileHandle sibling(String name) {
        return parent().child(name);
    }

    @Override public FileHandle parent() {
        File parent = file.getParentFile();
        return new AssetFileHandle(parent == null ? "" : parent.getPath());
    }
}
