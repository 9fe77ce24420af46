package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/** Finds, one after another, fetchers that can bring a load's data, and starts them. */
public interface FetcherGenerator {

    /** Starts the next fetcher; false when there is none left. */
    boolean startNext();

    void cancel();

    interface Callback {
        /** Asks to run startNext() again on the load's own thread. */
        void reschedule();

        void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
    }
}
