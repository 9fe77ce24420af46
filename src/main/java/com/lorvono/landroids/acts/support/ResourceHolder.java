package com.lorvono.landroids.acts.support;

public class ResourceHolder {
    public final ActivityHost<?> resource;

    public ResourceHolder(ActivityHost<?> resource) {
        this.resource = resource;
    }

    public void release() {
        this.resource.fragmentManager.release();
    }
}
