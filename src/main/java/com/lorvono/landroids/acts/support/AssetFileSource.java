package com.lorvono.landroids.acts.support;

import android.content.res.AssetManager;
import android.os.Environment;

public class AssetFileSource implements FileSource {
  public final AssetManager assets;
  public final String externalRoot =
          Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode("Tg==");
  public final String baseDir;
  public FileCache cache = null;

  public AssetFileSource(AssetManager assets, String baseDir) {
    this.assets = assets;
    this.baseDir = !baseDir.endsWith(StringDecoder.decode("Tg==")) ? StringBuilders.appendSuffix(
            "Tg==", StringBuilders.trim(baseDir)) : baseDir;
  }

  @Override public String getBaseDir() {
    return baseDir;
  }

  @Override public SourceFile getFile(String fileName) {
    return new AssetSourceFile(assets, fileName, FileSource.Mode.ASSETS);
  }

  @Override public String getExternalRoot() {
    return externalRoot;
  }
}
