package com.lorvono.landroids.acts.support;

import android.content.Context;

@Deprecated
public interface LegacyInitializer {
    void init(Context context, GlideBuilder builder);
}
