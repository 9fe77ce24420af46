/*
 * Serves files out of an Android AssetManager. getFile wraps a name in an AssetSourceFile in
 * assets mode, and resolve builds a libGDX FileHandle whose read opens the same asset. The base
 * directory and an external-storage root are fixed once at construction and are only returned
 * afterwards.
 */
package com.lorvono.landroids.acts.support;

import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class AssetFileSource implements FileSource {
  public final AssetManager assets;
  /**
   * Computed once per instance from the device's external storage directory, with a decoded suffix
   * appended to it.
   */
  public final String externalRoot =
          Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode("Tg==");
  public final String baseDir;
  public FileCache cache = null;

  public AssetFileSource(AssetManager assets, String baseDir) {
    this.assets = assets;
    // A base directory that already ends with the decoded suffix is kept as given. Any other value
    // is trimmed and passed through StringBuilders.concat.
    this.baseDir = !baseDir.endsWith(StringDecoder.decode("Tg==")) ? StringBuilders.concat(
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

  /** The asset {@code fileName} as a file the animation engine reads. */
  public FileHandle resolve(String fileName) {
    return new FileHandle(fileName, Files.FileType.Internal) {
      // read is overridden so the bytes come from the AssetManager at this handle's path. An
      // IOException is rethrown as a GdxRuntimeException, so callers see an unchecked failure that
      // names the path.
      @Override public InputStream read() {
        try {
          return assets.open(path());
        } catch (IOException e) {
          throw new GdxRuntimeException("Cannot read asset " + path(), e);
        }
      }
    };
  }
}
