package com.lorvono.landroids.acts.support;

/** One image load: the url, the target it goes to, its memory cache key, how it is shown and who is told. */
public final class LoadParams {
    public final String url;
    public final ImageTarget request;
    public final String cacheKey;
    public final DisplayConfig config;
    public final NoOpHolder callback;

    public LoadParams(String url, ImageTarget request, String cacheKey, DisplayConfig config, NoOpHolder callback) {
        this.url = url;
        this.request = request;
        this.cacheKey = cacheKey;
        this.config = config;
        this.callback = callback;
    }
}
