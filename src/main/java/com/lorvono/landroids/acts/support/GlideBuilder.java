/*
 * Plain holder of Glide configuration parts: engine, disk cache factory, memory cache, three
 * resource pools, default request options and their factory, per-class transition options, a
 * request-manager factory and listeners. The fields are public and start null unless set, except
 * loaderMap, logLevel, which begins at Log.INFO, and listenerFactory, which begins as an empty
 * anonymous Factory.
 */
package com.lorvono.landroids.acts.support;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Map;

public final class GlideBuilder {

    public Engine engine;

    public DiskCache.Factory diskCacheFactory;

    public MemoryCache memoryCache;

    public ResourcePool bitmapPool;

    public ResourcePool arrayPool;

    public ResourcePool auxiliaryPool;

    public RequestOptions defaultRequestOptions;

    public Glide.RequestOptionsFactory requestOptionsFactory;

    /**
     * Transition options keyed by the class they apply to.
     */
    public final Map<Class<?>, TransitionOptions<?, ?>> loaderMap = new NamedViews<>();

    public EngineConfig engineConfig;

    public EngineOptions engineOptions;

    public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;

    public List<RequestListener<Object>> decoders;

    public int logLevel = Log.INFO;

    public RequestSettings.Factory listenerFactory = new RequestSettings.Factory() {};

}
