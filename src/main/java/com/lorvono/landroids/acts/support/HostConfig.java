package com.lorvono.landroids.acts.support;

/** How the animation engine sets up its surface and sound. */
public final class HostConfig {
    /** Bits of each colour channel of the surface. */
    public int r = 8;
    public int g = 8;
    public int b = 8;
    public int a = 8;
    public boolean disableAudio;
    public int maxSimultaneousSounds = 16;
}
