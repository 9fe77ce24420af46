/*
 * Glide ModelLoader for Uris whose scheme is in a fixed set of two. It converts each Uri to a
 * GlideUrl through its string form and delegates to a GlideUrl-to-InputStream loader. The factory
 * obtains that delegate from the multi-model factory.
 */
package com.lorvono.landroids.acts.support;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Matching is exact and case-sensitive, and a Uri without a scheme gives null, which the set
     * does not contain.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<String>(
                            Arrays.asList(
                                    Strings.decode(""),
                                    Strings.decode(""))));

    public final ModelLoader<GlideUrl, InputStream> modelLoader;

    public UriLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height,
                                               Options options) {
        // The Uri's string form becomes the GlideUrl, so width, height and options pass to the
        // delegate unchanged.
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return modelLoader.buildLoadData(glideUrl, width, height, options);
    }

    /**
     * Each build asks the multi-model factory for a GlideUrl loader, and teardown has nothing to
     * release.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(
                    multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
