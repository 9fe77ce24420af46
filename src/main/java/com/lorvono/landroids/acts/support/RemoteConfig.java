/*
 * Builds a typed configuration from a plain map. Scalar options are read with fixed fallbacks
 * passed to CollectionUtils, and each nested map, when present, is wrapped in its own settings
 * type. A nested setting stays null when its map is missing, so callers must null-check it.
 * toString() renders retryCount and the banner, interstitial, splash and native settings.
 */
package com.lorvono.landroids.acts.support;

import java.util.Map;

import com.lorvono.landroids.acts.support.Utils.CollectionUtils;

public class RemoteConfig {
    public RemoteConfig(Map<String, ?> plain) {
        // Field initializers run before this body, so these reads replace them; enabled ends up
        // with what getBoolean returns for a false fallback, not with the initializer's true.
        retryCount = CollectionUtils.getInt(plain, -1, StringDecoder.decode(""));
        enabled = CollectionUtils.getBoolean(plain, false, StringDecoder.decode(""));
        priority = CollectionUtils.getInt(plain, 0, StringDecoder.decode(""));
        verbose = CollectionUtils.getBoolean(plain, false, StringDecoder.decode(""));
        preload = CollectionUtils.getBoolean(plain, false, StringDecoder.decode(""));

        Map banner = CollectionUtils.getMap(plain, null, StringDecoder.decode(""));
        // The banner and native maps both use RemoteSettings, while the interstitial, reward and
        // splash maps each get a different type.
        if (banner != null) bannerSettings = new RemoteSettings(banner);

        Map InterstitialPlain = CollectionUtils.getMap(plain, null,
                StringDecoder.decode(""));
        if (InterstitialPlain != null) interstitialSettings = new ParameterMap
                (InterstitialPlain);

        Map RewardPlain = CollectionUtils.getMap(plain, null, StringDecoder.decode(""));
        if (RewardPlain != null) rewardSettings = new MapParams(RewardPlain);

        Map splashPlain = CollectionUtils.getMap(plain, null, StringDecoder.decode(""));
        if (splashPlain != null) splashSettings = new MapSettings(splashPlain);

        Map nativePlain = CollectionUtils.getMap(plain, null, StringDecoder.decode(""));
        if (nativePlain != null) nativeSettings = new RemoteSettings(nativePlain);
    }


    public int retryCount = -1;

    public boolean enabled = true;

    public int priority = 0;

    public boolean verbose = false;

    public boolean preload = false;

    public RemoteSettings bannerSettings;

    public ParameterMap interstitialSettings;

    public MapParams rewardSettings;

    public MapSettings splashSettings;

    public RemoteSettings nativeSettings;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        StringBuilders.appendInt(sb, retryCount, "");
        // An absent setting appears as "null" through StringBuilder.append(Object).
        sb.append(bannerSettings);
        sb.append(StringDecoder.decode(""));
        sb.append(interstitialSettings);
        sb.append(StringDecoder.decode(""));
        sb.append(splashSettings);
        sb.append(StringDecoder.decode(""));
        sb.append(nativeSettings);
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }
}
