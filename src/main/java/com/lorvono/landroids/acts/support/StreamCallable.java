package com.lorvono.landroids.acts.support;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class StreamCallable implements Callable {
    public final InputStream inputStream;
    public final String cacheKey;

    public StreamCallable(InputStream inputStream, String cacheKey) {
        this.inputStream = inputStream;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() {
        return com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(inputStream, cacheKey);
    }
}
