/*
 * Singleton ad manager for the express ad type: it creates an OhExpressAdLoader per placement and
 * turns loaded ads of mixed kinds into a list of express ads.
 */
package com.oh.ad.core.expressad;

import com.lorvono.landroids.acts.support.AdType;
import com.lorvono.landroids.acts.support.BaseAdManager;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.ExpressNativeAd;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.Strings;
import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.base.OhNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class OhExpressAdManager extends BaseAdManager<OhExpressAd, OhExpressAdLoader> {
    public static final OhExpressAdManager INSTANCE = new OhExpressAdManager();

    public OhExpressAdManager() {
        super(AdType.EXPRESS);
    }

    @Override
    public OhExpressAdLoader createLoaderWithPlacement(String placementId) {
        Intrinsics.checkNotNull(placementId, Strings.decode(""));
        return new OhExpressAdLoader(placementId);
    }

    /**
     * Keeps input order and handles each ad by kind: express ads pass through, native ads are
     * wrapped in ExpressNativeAd, and any other ad is released and dropped. For example, an
     * express ad, a native ad and an ad of a third kind yield two entries, the express ad then the
     * wrapped native ad; an empty input yields an empty list.
     */
    @Override
    public List<OhExpressAd> convertOhAds(List<? extends ExpiringAd> ohAds) {
        Intrinsics.checkNotNull(ohAds, Strings.decode(""));
        ArrayList arrayList = new ArrayList();
        for (ExpiringAd expiringAd : ohAds) {
            if (expiringAd instanceof OhExpressAd) {
                arrayList.add(expiringAd);
            } else if (expiringAd instanceof OhNativeAd) {
                arrayList.add(new ExpressNativeAd((OhNativeAd) expiringAd));
            } else {
                expiringAd.release();
            }
        }
        return arrayList;
    }
}
