package com.lorvono.landroids.acts.support;

import android.util.Log;

import java.util.List;
import java.util.Map;

public final class GlideBuilder {

    public LoadEngine engine;

    public CacheFactory diskCacheFactory;

    public MemoryStore memoryCache;

    public ResourcePool bitmapPool;

    public ResourcePool arrayPool;

    public ResourcePool auxiliaryPool;

    public RequestDefaults.Options defaultRequestOptions;

    public OptionsSource.Factory requestOptionsFactory;

    public final Map<Class<?>, TypedLoader<?, ?>> loaderMap = new NamedViews<>();

    public EngineConfig engineConfig;

    public EngineOptions engineOptions;

    public ManagerFactory requestManagerFactory;

    public List<Decoder<Object>> decoders;

    public int logLevel = Log.INFO;

    public RequestSettings.Factory listenerFactory = new RequestSettings.Factory() {};

}
