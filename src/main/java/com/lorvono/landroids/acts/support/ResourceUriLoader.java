/*
 * Glide model loader that turns an Integer Android resource id into a Uri built from the
 * resource's package, type and entry names, then hands that Uri to a wrapped Uri loader for the
 * actual load data. Each nested factory builds the same loader and differs only in which wrapped
 * loader it asks the MultiModelLoaderFactory for. That choice fixes the data produced: an asset
 * file descriptor, a parcel file descriptor, an input stream, or the Uri itself.
 */
package com.lorvono.landroids.acts.support;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public class ResourceUriLoader<Data> implements ModelLoader {
  public static final String TAG = StringDecoder.of("");
  /**
   * Receives the built resource Uri and decides how its data is actually loaded.
   */
  public final ModelLoader<Uri, Data> uriLoader;
  public final Resources resources;

  @Override
  public boolean handles(Object model) {
    return true;
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
    // The model is treated as an Integer resource id.
    Integer integer = (Integer) model;
    Uri uri = null;

    try {
      // Example: an id whose package is app, type drawable and entry logo gives the prefix
      // followed by app/drawable/logo.
      uri = Uri.parse(StringDecoder.of("") + resources.getResourcePackageName(integer) + "/" + resources.getResourceTypeName(integer) + "/" + resources.getResourceEntryName(integer));
    } catch (Resources.NotFoundException e) {
      // Level 5 is Log.WARN.
      if (Log.isLoggable(TAG, 5)) {
        // the message is built but never logged
        String message = StringDecoder.of("") + integer;
      }
    }

    return uri != null ? uriLoader.buildLoadData(uri, width, height, options) : null;
  }

  public ResourceUriLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  public final static class AssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
    public final Resources resources;

    /**
     * There is nothing to release, since the factory only keeps the Resources reference.
     */
    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new ResourceUriLoader<>(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }

    public AssetFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }
  }


  public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<Integer, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new ResourceUriLoader<>(resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }

    public ParcelFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    public final Resources resources;
  }

  public static class ResourceStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new ResourceUriLoader<>(resources, multiFactory.build(Uri.class, InputStream.class));
    }

    public final Resources resources;

    public ResourceStreamFactory(Resources resources) {
      this.resources = resources;
    }
  }

  public static class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<Integer, Uri> build(MultiModelLoaderFactory multiFactory) {
      // UnitModelLoader passes the model through as the data, so the result is the resource Uri
      // itself rather than its contents.
      return new ResourceUriLoader<>(resources, UnitModelLoader.<Uri>getInstance());
    }

    public ResourceUriFactory(Resources resources) {
      this.resources = resources;
    }

    public final Resources resources;
  }
}
