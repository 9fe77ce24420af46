/*
 * Deprecated callback that receives a Context and GlideBuilder to configure Glide.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyInitializer {
    void init(Context context, GlideBuilder builder);
}
