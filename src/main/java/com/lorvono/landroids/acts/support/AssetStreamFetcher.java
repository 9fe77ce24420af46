/*
 * Glide data fetcher that opens one file from the app's assets as an InputStream: the parent calls
 * loadResource with the stored manager and path, and close releases that stream once Glide is
 * done.
 */
package com.lorvono.landroids.acts.support;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetPathFetcher<InputStream> {
  @Override
  public InputStream loadResource(AssetManager assetManager, String path) throws IOException {
    return assetManager.open(path);
  }

  @Override
  public void close(InputStream data) throws IOException {
    data.close();
  }

  public AssetStreamFetcher(AssetManager assetManager, String path) {
    super(assetManager, path);
  }

  /**
   * Reporting InputStream lets Glide match this fetcher to decoders that read streams.
   */
  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}
