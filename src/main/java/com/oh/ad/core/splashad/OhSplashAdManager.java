/*
 * Keeps a process-wide map from placement name to an active flag and creates loaders;
 * OhSplashAdLoader.load refuses any placement this map does not mark active, so
 * activePlacementInProcess has to run before loading.
 */
package com.oh.ad.core.splashad;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.HashMap;

public final class OhSplashAdManager {

  public static final OhSplashAdManager INSTANCE = new OhSplashAdManager();

  /**
   * Shared by all callers through the static field; a placement never set reads as inactive.
   */
  public static final HashMap<String, Boolean> placementActiveMap = new HashMap();

  public final void activePlacementInProcess(String... placements) {
    Preconditions.checkNotNull(placements, StringDecoder.decode(""));

    for (String str : placements) {
      OhSplashAdManager.INSTANCE.placementActiveMap.put(str, true);
    }
  }

  public final OhSplashAdLoader createLoaderWithPlacement(String placement) {
    Preconditions.checkNotNull(placement, StringDecoder.decode(""));
    return new OhSplashAdLoader(placement);
  }

  /**
   * Stores false rather than removing the entry, which isPlacementActive reads the same as never
   * activated.
   */
  public final void deactivePlacementInProcess(String... placements) {
    Preconditions.checkNotNull(placements, StringDecoder.decode(""));

    for (String str : placements) {
      OhSplashAdManager.INSTANCE.placementActiveMap.put(str, false);
    }
  }

  public final boolean isPlacementActive(String placement) {
    Preconditions.checkNotNull(placement, StringDecoder.decode(""));
    Boolean isActive = OhSplashAdManager.INSTANCE.placementActiveMap.get(placement);
    if (isActive == null) {
      return false;
    } else {
      return isActive;
    }
  }
}
