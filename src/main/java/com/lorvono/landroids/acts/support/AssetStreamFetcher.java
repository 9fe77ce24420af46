package com.lorvono.landroids.acts.support;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetFetcher {
  @Override
  public Object loadData(AssetManager assetManager, String path) throws IOException {
    return assetManager.open(path);
  }

  @Override
  public void close2(Object data) throws IOException {
    ((InputStream) data).close();
  }

  public AssetStreamFetcher(AssetManager assetManager, String path) {
    super(assetManager, path);
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}
