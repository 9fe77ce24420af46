package com.lorvono.landroids.acts.support;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Takes the data a {@link SourceGenerator}'s fetcher brings: data the cache strategy keeps is handed back to the
 * generator to be written to the disk cache first; other data, and failures, go on to the generator's callback.
 * Answers of a fetch the generator has since left are dropped.
 */
public class SourceFetchCallback implements DataFetcher.DataCallback<Object> {
    public final SourceGenerator generator;
    public final ModelLoader.LoadData<?> loadData;

    public SourceFetchCallback(SourceGenerator generator, ModelLoader.LoadData<?> loadData) {
        this.generator = generator;
        this.loadData = loadData;
    }

    @Override
    public void onDataReady(Object data) {
        if (generator.loadData != loadData) {
            return;
        }
        if (data != null && generator.helper.cacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
            generator.data = data;
            generator.callback.reschedule();
        } else {
            generator.callback.onDataFetcherReady(loadData.sourceKey, data, loadData.fetcher,
                    loadData.fetcher.getDataSource(), generator.currentKey);
        }
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        if (generator.loadData != loadData) {
            return;
        }
        generator.callback.onDataFetcherFailed(generator.currentKey, e, loadData.fetcher, loadData.fetcher.getDataSource());
    }
}
