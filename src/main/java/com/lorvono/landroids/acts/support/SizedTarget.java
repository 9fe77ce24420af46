package com.lorvono.landroids.acts.support;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;

public abstract class SizedTarget<T> implements SizeTarget<T> {

    public Playable request;
    public final int width = Integer.MIN_VALUE;
    public final int height = Integer.MIN_VALUE;

    public SizedTarget() {
        if (!Utils.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(Strings.decode("") + "" + Strings.decode("") + "");
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void setRequest(Playable request) {
        this.request = request;
    }

    @Override
    public final Playable getRequest() {
        return request;
    }
}
