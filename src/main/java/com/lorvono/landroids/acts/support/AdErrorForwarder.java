/*
 * Adapts AdChainLoader.Listener to AdLoader: each onError call is passed unchanged to the wrapped
 * loader's onAdError.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.base.OhAdError;

public final class AdErrorForwarder implements AdChainLoader.Listener {
    public final AdLoader listener;

    public AdErrorForwarder(AdLoader listener) {
        this.listener = listener;
    }

    @Override
    public void onError(OhAdError error) {
        listener.onAdError(error);
    }
}
