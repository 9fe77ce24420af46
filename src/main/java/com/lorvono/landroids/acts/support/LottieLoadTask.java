package com.lorvono.landroids.acts.support;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class LottieLoadTask implements Callable {
    public final LottieAnimationView view;
    public final String cacheKey;
    @Override
    public Object call() {
        Context context = this.view.getContext();
        return view.cacheComposition ? CompositionLoader.fromAssetCached(context, this.cacheKey) : CompositionLoader.fromAsset(context, this.cacheKey, (String)null);
    }

    public LottieLoadTask(LottieAnimationView view, String cacheKey) {
        this.view = view;
        this.cacheKey = cacheKey;
    }
}
