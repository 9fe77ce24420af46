/*
 * Walks the helper's load-data list and starts the first fetcher whose data source is cacheable or
 * whose data class has a load path. Once fetched data has been placed in the data field, the next
 * startNext encodes it into the disk cache under the source key and signature. It then hands off
 * to a CacheGenerator that reads the entry back through this object's callbacks. Results and
 * failures reach the outer callback tagged with the current fetcher's data source. The load-data
 * list index persists across calls.
 */
package com.lorvono.landroids.acts.support;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import android.util.Log;

import java.util.Collections;

public class SourceGenerator implements FetcherGenerator, FetcherGenerator.Callback {
    public static final String TAG = Strings.decode("");
    public final LoadHelper<?> helper;
    public final FetcherGenerator.Callback callback;

    public int index;
    public CacheGenerator cacheGenerator;
    public Object data;

    public volatile ModelLoader.LoadData<?> loadData;

    public CacheEntryKey currentKey;

    public SourceGenerator(LoadHelper<?> helper, FetcherGenerator.Callback cb) {
        this.helper = helper;
        this.callback = cb;
    }

    @Override
    public boolean startNext() {
        // The field is cleared before encoding, so the same data is written to the cache at most
        // once.
        if (data != null) {
            Object data = this.data;
            this.data = null;
            long startTime = ElapsedTimer.nowNanos();
            try {
                Encoder<Object> encoder = helper.getEncoder(data);
                CacheWriter<Object> dataCacheWriter =
                        new CacheWriter<>(encoder, data, helper.options);
                // The cache key pairs the source key with the signature, so a changed signature
                // misses the stored entry.
                currentKey = new CacheEntryKey(loadData.sourceKey, helper.signature);
                helper.getCache().put(currentKey, dataCacheWriter);
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Strings.decode(""));
                    sb.append(currentKey);
                    sb.append(Strings.decode(""));
                    sb.append(data);
                    sb.append(Strings.decode(""));
                    sb.append(encoder);
                    sb.append(Strings.decode(""));
                    sb.append(ElapsedTimer.elapsedMillis(startTime));
                }
            } finally {
                // The fetcher is cleaned up even if encoding or the cache write throws.
                loadData.fetcher.cleanup();
            }

            // Reads the just-written entry back for the single source key, with this object as the
            // callback.
            cacheGenerator =
                    new CacheGenerator(Collections.singletonList(loadData.sourceKey), helper, this);
        }

        // If the cache read has started, this generator is busy; otherwise both fields are cleared
        // and the remaining loaders are tried.
        if (cacheGenerator != null && cacheGenerator.startNext()) {
            return true;
        }
        cacheGenerator = null;
        loadData = null;

        boolean started = false;

        // Loaders failing the check are skipped. In a list of three where only the second passes,
        // index ends at 2 and true is returned; a later call resumes at index 2, so no loader runs
        // twice.
        while (!started && hasNextModelLoader()) {
            loadData = helper.getLoadDataList().get(index++);
            if (loadData != null
                    && (helper.cacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())
                    || helper.hasLoadPath(loadData.fetcher.getDataClass()))) {
                started = true;
                loadData.fetcher.loadData(
                        helper.priority,
                        new SourceFetchCallback(this, loadData));
            }
        }

        // False once the list is exhausted without starting any fetcher.
        return started;
    }

    private boolean hasNextModelLoader() {
        return index < helper.getLoadDataList().size();
    }

    @Override
    public void cancel() {
        // The volatile field is read once, so the null check and cancel act on the same object.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    /**
     * The attempted key passed in is dropped, and sourceKey is sent in its place.
     */
    @Override
    public void onDataFetcherReady(
            Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey) {
        // Reports the data source of the current load's fetcher.
        callback.onDataFetcherReady(sourceKey, data, fetcher, loadData.fetcher.getDataSource(), sourceKey);
    }

    @Override
    public void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
                                    DataSource dataSource) {
        // Like the ready path, this replaces the reported data source with that of the current
        // fetcher.
        callback.onDataFetcherFailed(attemptedKey, e, fetcher, loadData.fetcher.getDataSource());
    }

    @Override
    public void reschedule() {
        throw new UnsupportedOperationException();
    }
}
