/*
 * Provides a Glide ModelLoader for string models. It turns each string into a Uri and hands it to
 * a Uri loader of the same data type. The three nested factories build one for InputStream,
 * ParcelFileDescriptor or AssetFileDescriptor data by asking the MultiModelLoaderFactory for the
 * matching Uri loader. handles accepts every string, so unusable strings are rejected only later,
 * when buildLoadData returns null.
 */
package com.lorvono.landroids.acts.support;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class UriStringLoader<Data> implements ModelLoader {
    /**
     * The Uri loader that does the real loading.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public UriStringLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        String model = (String) o;
        Uri uri = TextUtils.isEmpty(model)
                ? null
                : ((model.charAt(0) == '/')
                ? Uri.fromFile(new File(model))
                : Uri.parse(model));
        // A string without a scheme is treated as a local file path.
        if (uri != null && uri.getScheme() == null) {
            // Here the whole original string is used again as a file path. For example,
            // "images/a.png" parses with no scheme and becomes a file Uri for that relative path.
            uri = Uri.fromFile(new File(model));
        }
        // Returns null when there is no Uri or when the delegate does not handle it, which tells
        // Glide this loader cannot serve the model.
        return uri != null && uriLoader.handles(uri) ? uriLoader.buildLoadData(uri, width, height, options) : null;
    }

    @Override
    public boolean handles(Object o) {
        String model = (String) o;
        // Accepts every string; filtering happens in buildLoadData.
        return true;
    }

    public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        /**
         * The factory holds no resources, so teardown has nothing to release.
         */
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory
                                                              multiFactory) {
            // The Uri-to-InputStream loader comes from the registry passed in, so whatever Uri
            // loaders are registered there decide how the data is fetched.
            return new UriStringLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory
                                                                       multiFactory) {
            return new UriStringLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory
                                                                      multiFactory) {
            return new UriStringLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
