package com.lorvono.landroids.acts.support;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.oh.app.permission.PermissionGuideActivity;

public final class PermissionGuideCallback implements LottieOnCompositionLoadedListener {
    public final PermissionGuideActivity activity;

    public PermissionGuideCallback(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        PermissionGuideActivity.onCompositionReady(activity, composition);
    }
}
