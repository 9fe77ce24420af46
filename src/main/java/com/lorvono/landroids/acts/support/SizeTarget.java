package com.lorvono.landroids.acts.support;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;

/** A target an image load of type T goes to: told of the load's start and failure, asked its size. */
public interface SizeTarget<T> {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onStart();

    void onDestroy();

    void onStop();

    void getSize(SizeReadyCallback cb);

    void removeCallback(SizeReadyCallback cb);

    void setRequest(Playable request);

    Playable getRequest();
}
