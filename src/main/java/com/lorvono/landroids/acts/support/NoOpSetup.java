package com.lorvono.landroids.acts.support;

import android.content.Context;

import com.bumptech.glide.Glide;

public abstract class NoOpSetup implements ComponentSetup {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        return;
    }

}
