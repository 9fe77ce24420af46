package com.lorvono.landroids.acts.support;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** A file of the app's assets. */
public final class AssetSourceFile extends SourceFile {
    public final AssetManager assets;

    public AssetSourceFile(AssetManager assets, String path, FileSource.Mode mode) {
        super(path, mode);
        this.assets = assets;
    }

    @Override
    public InputStream read() throws IOException {
        return assets.open(path);
    }
}
