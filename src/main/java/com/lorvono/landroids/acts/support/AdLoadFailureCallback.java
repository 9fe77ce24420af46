/*
 * An ad chain load listener that, on error, records false for its ad id in the shared
 * FlagCache.flags map.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.base.OhAdError;

public final class AdLoadFailureCallback implements AdChainLoader.Listener {
    public final String adId;

    public AdLoadFailureCallback(String adId) {
        this.adId = adId;
    }

    @Override
    public void onError(OhAdError error) {
        FlagCache.flags.put(this.adId, Boolean.valueOf(false));
    }
}
