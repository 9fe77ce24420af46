package com.lorvono.landroids.acts.support;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What one load needs: the model and its size, the request's settings, and the registry's loaders and encoders. */
public class LoadHelper<Transcode> {
    public final Registry registry;
    public final Object model;
    public final int width;
    public final int height;
    public final Class<?> resourceClass;
    public final Class<Transcode> transcodeClass;
    public final Options options;
    public final Key signature;
    public final DiskCacheStrategy cacheStrategy;
    public final Priority priority;
    public final DiskCache diskCache;
    public List<ModelLoader.LoadData<?>> loadDataList;

    public LoadHelper(Registry registry, Object model, int width, int height, Class<?> resourceClass,
            Class<Transcode> transcodeClass, Options options, Key signature, DiskCacheStrategy cacheStrategy,
            Priority priority, DiskCache diskCache) {
        this.registry = registry;
        this.model = model;
        this.width = width;
        this.height = height;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.options = options;
        this.signature = signature;
        this.cacheStrategy = cacheStrategy;
        this.priority = priority;
        this.diskCache = diskCache;
    }

    /** The fetch plans of the loaders that take the model. */
    public List<ModelLoader.LoadData<?>> getLoadDataList() {
        if (loadDataList == null) {
            loadDataList = new ArrayList<>();
            for (ModelLoader<Object, ?> loader : registry.getModelLoaders(model)) {
                ModelLoader.LoadData<?> loadData = loader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    loadDataList.add(loadData);
                }
            }
        }
        return loadDataList;
    }

    public List<ModelLoader<File, ?>> getModelLoaders(File file) {
        return registry.getModelLoaders(file);
    }

    /** Whether data of this class can be decoded into the resource and transcoded into what was asked for. */
    public boolean hasLoadPath(Class<?> dataClass) {
        return registry.getLoadPath(dataClass, resourceClass, transcodeClass) != null;
    }

    public <X> Encoder<X> getEncoder(X data) {
        return registry.getSourceEncoder(data);
    }

    public DiskCache getCache() {
        return diskCache;
    }
}
