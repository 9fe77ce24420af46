/*
 * Delivers a loaded bitmap to its view target, but only if the view still exists and still wants
 * this url. It first checks the target's weak view reference. It then compares the url with the
 * label stored for the view's id in the executor manager's labelCache. Only on a match does it
 * call the displayer and remove that label entry. Every path logs which case applied and requires
 * a non-null callback.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

public final class BitmapDisplayTask implements Runnable {
    public static final String LOG_MISMATCH = StringDecoder.decode("");
    public static final String LOG_LOADED = StringDecoder.decode("");
    public static final String LOG_START = StringDecoder.decode("");

    public final Bitmap bitmap;
    public final String cacheKey;
    public final ImageTarget request;
    public final String url;
    public final BitmapDisplayer target;
    public final NoOpHolder callback;
    public final ExecutorManager cache;
    public final DisplayConfig config;

    public BitmapDisplayTask(Bitmap bitmap, LoadParams params, ExecutorManager cache, DisplayConfig configh) {
        this.bitmap = bitmap;
        this.cacheKey = params.cacheKey;
        this.request = params.request;
        this.url = params.url;
        this.target = params.config.displayer;
        this.callback = params.callback;
        this.cache = cache;
        this.config = configh;
    }

    @Override
    public void run() {
        // A cleared weak reference means the view is gone, so nothing is displayed.
        if (((ViewImageTarget) this.request).viewRef.get() == null) {
            Logger3.debug(LOG_START, this.url);
            NoOpHolder cancelCall = this.callback;
            ((ImageViewSizeTarget) this.request).getView();
            // On this path and the two below, a null callback ends in a NullPointerException.
            if (cancelCall == null) {
                throw null;
            }
        } else {
            ExecutorManager cache = this.cache;
            ImageTarget currentRequest = this.request;
            String label = cache.labelCache.get(((ViewImageTarget) currentRequest).getViewId());
            // A different label means the view now wants another url, so showing this bitmap would
            // give it the wrong image; for example url "a" against label "b" is skipped.
            if (!this.url.equals(label)) {
                Logger3.debug(LOG_MISMATCH, this.url);
                NoOpHolder cancelCall1 = this.callback;
                ((ImageViewSizeTarget) this.request).getView();
                if (cancelCall1 == null) {
                    throw null;
                }
            } else {
                Logger3.debug(LOG_LOADED, this.config, this.url);
                this.target.deliver(this.bitmap, this.request);
                ExecutorManager labelOwner = this.cache;
                ImageTarget loadedRequest = this.request;
                // The label is removed only after delivery, so a view whose load matched no longer
                // has an entry under its id.
                labelOwner.labelCache.remove(Integer.valueOf(((ViewImageTarget) loadedRequest).getViewId()));
                NoOpHolder cancelCall2 = this.callback;
                ((ImageViewSizeTarget) this.request).getView();
                if (cancelCall2 == null) {
                    throw null;
                }
            }
        }
    }
}
