package com.lorvono.landroids.acts.support;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public class WindowInsetsApplier implements InsetsListenerCompat {
    public final AnalyticsHub delegate;

    public WindowInsetsApplier(AnalyticsHub delegate) {
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsCompat applyInsets(final View v, final WindowInsetsCompat insets) {
        WindowInsetsCompat result = insets;
        final int t = result.getTop();
        final int tt = this.delegate.computeTop(result, null);
        if (t != tt) {
            result = result.withInsets(result.getLeft(), tt, result.getRight(), result.getBottom());
        }
        return ViewCompat.applyWindowInsets(v, result);
    }

}
