/*
 * Holds per-placement ad settings with defaults set in the constructor, plus a shared static cache
 * of instances and a key builder. On class load it registers a listener with OhAdConfig that
 * replaces cache with a new empty map whenever the ad config changes, so instances stored before
 * the change can no longer be found through it. buildKey joins a decoded prefix with placementId,
 * adUnitId and label.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.config.OhAdConfig;

import java.util.HashMap;

public final class AdConfig2 {
    public static final Marker defaults;
    /**
     * Not final, because the config listener reassigns it, so read the field on each use rather
     * than keeping the map.
     */
    public static HashMap<String, AdConfig2> cache;
    public final String adUnitId;
    public final String placementId;
    public String label;
    public boolean loadOnStart;
    public int timeoutMillis;
    public int refreshSeconds;

    /**
     * maxWidth, maxHeight, fullHeight and aspectRatio are not set by the constructor and start at
     * 0.
     */
    public int maxWidth;
    public int screenWidth;
    public int screenHeight;
    public int maxHeight;
    public int fullHeight;
    public int bannerWidth;
    public int bannerHeight;
    public float aspectRatio;
    public float density;

    public boolean showCloseButton;
    public boolean showSkip;
    public boolean allowClick;
    public boolean allowReload;
    public boolean allowRefresh;
    /**
     * enabled is not set by the constructor, so it starts false, unlike the other flags in this
     * block.
     */
    public boolean enabled;

    /**
     * The constructor sets nothing in this block, so each field starts at 0, false or null.
     */
    public String unitName;
    public int adWidth;
    public int adHeight;
    public float expressWidthDp;
    public boolean extraEnabled;
    public boolean soundEnabled;
    public boolean progressEnabled;
    public int cacheSeconds;
    public int showLimit;
    public int clickLimit;
    public int retryCount;
    public float ratio;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        defaults = new Marker(null);
        cache = new HashMap<>();
        OhAdConfig.INSTANCE.addConfigChangedListener(new OhAdConfig.OhConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                Marker marker = AdConfig2.defaults;
                cache = new HashMap<>();
            }
        });
    }

    public AdConfig2(String str, String str2, ConstructorMarker constructorMarker) {
        this.adUnitId = str;
        this.placementId = str2;
        this.loadOnStart = true;
        StringDecoder.decode("");
        this.label = "";
        this.timeoutMillis = 1800;
        this.refreshSeconds = 3000;
        this.bannerWidth = 1080;
        this.bannerHeight = 568;
        this.density = 330.0F;
        this.screenWidth = 1080;
        this.screenHeight = 1920;
        this.showCloseButton = true;
        this.showSkip = true;
        this.allowClick = true;
        this.allowReload = true;
        this.allowRefresh = true;
    }

    public static final class Marker {
        public Marker(ConstructorMarker constructorMarker) {
        }
    }

    /**
     * Example: placementId "p", adUnitId "u" and label "main" give the prefix followed by
     * "p_u_main"; a null part appears as "null".
     */
    public final String buildKey() {
        return StringDecoder.decode("") + this.placementId + "_" + this.adUnitId + "_" + this.label;
    }
}
