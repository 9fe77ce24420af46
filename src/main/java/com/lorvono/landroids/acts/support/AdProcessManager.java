package com.lorvono.landroids.acts.support;

import java.util.List;

/**
 * Keeps the pools of this process's placements filled: a placement that becomes active, or whose pooled ad was
 * taken, is preloaded again.
 */
public final class AdProcessManager {
    public static final AdProcessManager INSTANCE = new AdProcessManager();

    public final void activateForType0(List<String> placements) {
        preload(placements);
    }

    public final void activateForType1(List<String> placements) {
        preload(placements);
    }

    public final void activateForType2(List<String> placements) {
        preload(placements);
    }

    public final void activateForType4(List<String> placements) {
        preload(placements);
    }

    public final void recordImpression(List<String> placements) {
        refill(placements);
    }

    public final void recordClick(List<String> placements) {
        refill(placements);
    }

    public final void recordClose(List<String> placements) {
        refill(placements);
    }

    public final void recordFailure(List<String> placements) {
        refill(placements);
    }

    private void refill(List<String> placements) {
        for (String placement : placements) {
            FlagCache.flags.remove(placement);
        }
        preload(placements);
    }

    private void preload(List<String> placements) {
        for (String placement : placements) {
            AdLoader.Companion.preloadAds(placement, 1);
        }
    }
}
