package com.lorvono.landroids.acts.support;

import android.media.AudioAttributes;
import android.media.SoundPool;

/** The engine's sound: a sound pool while the host lives, unless the config turns sound off. */
public final class HostModule implements HostListener {
    public final SoundPool soundPool;

    public HostModule(ActivityMediaHost host, HostConfig config) {
        if (config.disableAudio) {
            soundPool = null;
        } else {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes)
                    .setMaxStreams(config.maxSimultaneousSounds).build();
            host.listeners.add(this);
        }
    }

    @Override
    public void pause() {
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }

    @Override
    public void resume() {
        if (soundPool != null) {
            soundPool.autoResume();
        }
    }

    @Override
    public void dispose() {
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
