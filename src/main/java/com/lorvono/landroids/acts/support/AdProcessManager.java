package com.lorvono.landroids.acts.support;

import java.util.List;

/**
 * Keeps the pools of this process's placements filled: a placement that becomes active, or whose pooled ad was
 * taken, is preloaded again.
 */
public final class AdProcessManager {
    public static final AdProcessManager INSTANCE = new AdProcessManager();

    public final void refill(List<String> placements) {
        for (String placement : placements) {
            FlagCache.flags.remove(placement);
        }
        preload(placements);
    }

    public final void preload(List<String> placements) {
        for (String placement : placements) {
            AdLoader.Companion.preloadAds(placement, 1);
        }
    }
}
