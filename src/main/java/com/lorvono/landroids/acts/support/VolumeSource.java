package com.lorvono.landroids.acts.support;

public abstract class VolumeSource {
    public abstract static class VolumeListener {
        public abstract void onVolumeChanged(VolumeSource source);
    }
}
