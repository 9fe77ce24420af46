package com.lorvono.landroids.acts.support;

/** Holds the chain cleaner that certificate checks run peer chains through (none: used as given). */
public class ChainOwner {
    public ChainCleaner certificateOverride;
}
