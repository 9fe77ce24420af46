/*
 * Builds one ad unit's configuration from the OhAdConfig maps and caches the result.
 * loadUnitConfig walks the unit's group list and turns each group's string ids into AdConfig2
 * objects. Those objects are reused through the shared AdConfig2.cache, keyed by unit name and id.
 * The groups that keep at least one ad are wrapped into an AdUnitConfig. Pixel sizes come from the
 * screen width, height and density held in ScreenInfo, and each read of those values first fills a
 * null one from AppHolder.appContext. The static initializer creates the unit cache and registers
 * a listener that swaps in an empty map on every config change, so the next call rebuilds from the
 * new config.
 */
package com.lorvono.landroids.acts.support;

import android.util.DisplayMetrics;

import com.oh.ad.core.config.OhAdConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdConfigRepository {
    /**
     * Maps a unit name to its built AdUnitConfig. It holds only units that produced at least one
     * group, so a unit that yields null is looked up again in OhAdConfig on every call. The field
     * is public, static and reassigned by the change listener, so code that keeps a reference to
     * an older map still sees that map's entries.
     */
    public static HashMap<String, AdUnitConfig> configCache;
    /**
     * The shared instance, created in the static block; it has no instance fields, so all state it
     * relies on is static.
     */
    public static final AdConfigRepository instance;
    public static final String EMPTY_TAG;

    /*
     * 加载单元配置
     * 缓存广告单元配置，首次调用时构建并缓存，后续直接返回缓存对象
     */
    public final AdUnitConfig loadUnitConfig(String unitName) {
        Preconditions.checkNotNull(unitName, StringDecoder.decode(""));
        // A null configCache turns caching off rather than failing: the lookup here yields null
        // and the store near the end is skipped, so every call rebuilds.
        AdUnitConfig cached = configCache != null ? configCache.get(unitName) : null;
        if (cached != null) {
            return cached;
        }
        // The unit map is fetched at a path that includes unitName. A missing or empty map returns
        // null without caching anything.
        Map configMap = OhAdConfig.INSTANCE.optMap(null, StringDecoder.decode(""), StringDecoder.decode(""), unitName, StringDecoder.decode(""));
        if (configMap == null) {
            return null;
        }
        StringDecoder.decode("");
        if (configMap.isEmpty()) {
            return null;
        }
        // The unit map's group list is required; a null or empty list gives null for the whole
        // unit.
        List<Object> groupsList = MapUtils.getList(configMap, null, StringDecoder.decode(""));
        if (groupsList == null || groupsList.isEmpty()) {
            return null;
        } else {
            // Group entries that are not maps are skipped without error, and so are groups with no
            // ids or no usable ads, so the list may end up shorter than the config's list.
            ArrayList<AdUnitConfig.AdGroup> groups = new ArrayList<>();
            Iterator<Object> iter = groupsList.iterator();
            while (iter.hasNext()) {
                Object groupObj = iter.next();
                // The instanceof test already rejects null, so the first half of the condition
                // never changes the outcome.
                if (groupObj != null && groupObj instanceof Map) {
                    Map groupMap = (Map) groupObj;
                    List<Object> idsList = MapUtils.getList(groupMap, null, StringDecoder.decode(""));
                    // A group with a missing or empty id list adds nothing and is dropped.
                    if (idsList != null && !idsList.isEmpty()) {
                        ArrayList<AdConfig2> configs = new ArrayList<>();
                        Iterator<Object> idIter = idsList.iterator();
                        while (idIter.hasNext()) {
                            Object idObj = idIter.next();
                            Preconditions.concat(StringDecoder.decode(""), idObj);
                            // Only non-empty String ids are used; numbers, nulls and empty strings
                            // in the id list are skipped with no error.
                            if (idObj != null && idObj instanceof String && ((String) idObj).length() != 0) {
                                String adKey = (String) idObj;
                                StringBuilders.join("", unitName, "", adKey);
                                StringBuilders.log("", "", "");
                                HashMap adCache = AdConfig2.cache;
                                // The per-ad cache key joins the unit name and the id with an
                                // underscore, so unit "home" and id "a1" give "home_a1". The same
                                // id under two units therefore builds two separate objects. The
                                // change listener below replaces only configCache, so entries in
                                // this map are not dropped by it.
                                AdConfig2 adConfig = adCache != null ? (AdConfig2) adCache.get(unitName + "_" + adKey) : null;
                                if (adConfig == null) {
                                    // On a cache miss, the ad's own map is read at a path that
                                    // includes both unitName and adKey. A null map leaves adConfig
                                    // null, so the ad is neither cached nor added to the group.
                                    Map adMap = OhAdConfig.INSTANCE.optMap(null, StringDecoder.decode(""),
                                            StringDecoder.decode(""), unitName,
                                            StringDecoder.decode(""), adKey);
                                    if (adMap != null) {
                                        String vendor = MapUtils.getString(adMap, null, StringDecoder.decode(""));
                                        StringDecoder.decode("");
                                        Preconditions.concat(StringDecoder.decode(""), vendor);
                                        // A missing or empty vendor value stops the build here,
                                        // and adConfig stays null.
                                        if (vendor != null && vendor.length() != 0) {
                                            String vendorUnitId = MapUtils.getString(adMap, null, StringDecoder.decode(""),
                                                    StringDecoder.decode(""), StringDecoder.decode(""));
                                            // The vendor-side unit id must also be non-empty; if
                                            // it is not, the ad is dropped just as for a missing
                                            // vendor.
                                            if (vendorUnitId != null && vendorUnitId.length() != 0) {
                                                // The object is created only after both required
                                                // strings pass. Everything below fills optional
                                                // fields, each read with a default.
                                                adConfig = new AdConfig2(vendor, vendorUnitId, null);
                                                adConfig.unitName = unitName;
                                                StringBuilders.log("", "", "");
                                                if (MapUtils.getString(adMap, StringDecoder.decode(""),
                                                        StringDecoder.decode("")) == null) {
                                                    StringDecoder.decode("");
                                                }
                                                // Ads are enabled unless the config explicitly says
                                                // otherwise, because true is passed as the default.
                                                adConfig.enabled = MapUtils.getBoolean(adMap, true, StringDecoder.decode(""));
                                                // 读取但未使用的配置项
                                                MapUtils.getInt(adMap, -1, StringDecoder.decode(""),
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));

                                                // 广告尺寸（dp 或按屏幕宽度比例计算）
                                                Map<String, Object> sizeMap = MapUtils.getMap(adMap, null,
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                String sizeMode = MapUtils.getString(sizeMap, null, StringDecoder.decode(""));
                                                if (sizeMode != null) {
                                                    StringUtils.equals(sizeMode, StringDecoder.decode(""), true);
                                                }
                                                // -1 is passed as the default for width and height
                                                // and means "not configured". A negative value sends
                                                // the width to the screen-ratio branch and the
                                                // height to the aspect-ratio branch.
                                                float widthDp = MapUtils.getFloat(sizeMap, -1.0F, StringDecoder.decode(""));
                                                float heightDp = MapUtils.getFloat(sizeMap, -1.0F, StringDecoder.decode(""));
                                                // The width ratio is kept in (0, 1]; a value such as
                                                // 1.5 or 0 is replaced by 1, so the ad never spans
                                                // more than the full screen width.
                                                float widthRatio = MapUtils.getFloat(sizeMap, 1.0F, StringDecoder.decode(""));
                                                if (widthRatio > 1.0F || widthRatio <= 0.0F) {
                                                    widthRatio = 1.0F;
                                                }
                                                float marginDp = MapUtils.getFloat(sizeMap, 0.0F, StringDecoder.decode(""));
                                                // The margin is kept in [0, 50) dp. A value of 60 or
                                                // -4 becomes 0 rather than being capped.
                                                if (marginDp < 0.0F || marginDp >= 50.0F) {
                                                    marginDp = 0.0F;
                                                }
                                                float aspectRatio = MapUtils.getFloat(sizeMap, 1.9F, StringDecoder.decode(""));
                                                // The aspect ratio must lie strictly between 0.2 and
                                                // 5; anything outside, including exactly 5, falls
                                                // back to 1.9.
                                                if (aspectRatio >= 5.0F || aspectRatio <= 0.2F) {
                                                    aspectRatio = 1.9F;
                                                }
                                                float adWidth;
                                                // A configured dp width is converted to pixels by
                                                // density alone: 320 dp at density 3.0 gives 960 px,
                                                // and ratio and margin are ignored.
                                                if (widthDp >= 0.0F) {
                                                    // Density is read once from the display metrics and
                                                    // kept in ScreenInfo, so later calls reuse the first
                                                    // value.
                                                    if (ScreenInfo.density == null) {
                                                        ScreenInfo.density = StringBuilders.getDisplayMetrics(AppHolder.appContext).density;
                                                    }
                                                    Float density = ScreenInfo.density;
                                                    Preconditions.checkNotNull(density);
                                                    adWidth = density * widthDp;
                                                } else {
                                                    if (ScreenInfo.widthPixels == null) {
                                                        DisplayMetrics metrics = StringBuilders.getDisplayMetrics(AppHolder.appContext);
                                                        Preconditions.checkNotNullExpressionValue(metrics,
                                                                StringDecoder.decode(""));
                                                        ScreenInfo.widthPixels = metrics.widthPixels;
                                                    }
                                                    Integer screenWidthPx = ScreenInfo.widthPixels;
                                                    Preconditions.checkNotNull(screenWidthPx);
                                                    // Without a dp width, the pixel width is the screen
                                                    // fraction minus a margin on each side. For example,
                                                    // a 1080 px screen with ratio 1, margin 16 dp and
                                                    // density 3 gives 1080 - 96 = 984 px.
                                                    float scaledWidth = widthRatio * screenWidthPx.intValue();
                                                    if (ScreenInfo.density == null) {
                                                        ScreenInfo.density = StringBuilders.getDisplayMetrics(AppHolder.appContext).density;
                                                    }
                                                    Float density = ScreenInfo.density;
                                                    Preconditions.checkNotNull(density);
                                                    adWidth = scaledWidth - density * marginDp * 2.0F;
                                                }
                                                // The width is truncated to an int, and that
                                                // truncated value, not the float, is used for the
                                                // aspect-ratio height below.
                                                int adWidthPx = adConfig.adWidth = (int) adWidth;
                                                float adHeight;
                                                if (heightDp >= 0.0F) {
                                                    if (ScreenInfo.density == null) {
                                                        ScreenInfo.density = StringBuilders.getDisplayMetrics(AppHolder.appContext).density;
                                                    }
                                                    Float density = ScreenInfo.density;
                                                    Preconditions.checkNotNull(density);
                                                    // A configured dp height is converted the same way
                                                    // as the width: 250 dp at density 3 gives 750 px.
                                                    adHeight = density * heightDp;
                                                } else {
                                                    // Without a dp height, the height follows the width
                                                    // and aspect ratio: 984 / 1.9 ≈ 517.9, which is
                                                    // truncated to 517 px.
                                                    adHeight = adWidthPx / aspectRatio;
                                                }
                                                adConfig.adHeight = (int) adHeight;
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");

                                                // 最大尺寸（按屏幕比例减去边距）
                                                Map<String, Object> maxSizeMap = MapUtils.getMap(adMap, null,
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                float maxWidthRatio = MapUtils.getFloat(maxSizeMap, 1.0F, StringDecoder.decode(""));
                                                float maxHeightRatio = MapUtils.getFloat(maxSizeMap, 1.0F, StringDecoder.decode(""));
                                                float maxWidthMarginDp = MapUtils.getFloat(maxSizeMap, 0.0F, StringDecoder.decode(""));
                                                float maxHeightMarginDp = MapUtils.getFloat(maxSizeMap, 50.0F,
                                                        StringDecoder.decode(""));
                                                if (ScreenInfo.widthPixels == null) {
                                                    DisplayMetrics metrics = StringBuilders.getDisplayMetrics(AppHolder.appContext);
                                                    Preconditions.checkNotNullExpressionValue(metrics,
                                                            StringDecoder.decode(""));
                                                    ScreenInfo.widthPixels = metrics.widthPixels;
                                                }
                                                Integer maxScreenWidth = ScreenInfo.widthPixels;
                                                Preconditions.checkNotNull(maxScreenWidth);
                                                // The maximum width is the screen width times the
                                                // ratio, minus twice the margin in pixels. With the
                                                // defaults on a 1080 px screen, this is 1080 - 0 =
                                                // 1080.
                                                float scaledMaxWidth = maxScreenWidth.intValue() * maxWidthRatio;
                                                if (ScreenInfo.density == null) {
                                                    ScreenInfo.density = StringBuilders.getDisplayMetrics(AppHolder.appContext).density;
                                                }
                                                Float maxWidthDensity = ScreenInfo.density;
                                                Preconditions.checkNotNull(maxWidthDensity);
                                                adConfig.maxWidth = (int) (scaledMaxWidth - maxWidthDensity * maxWidthMarginDp * 2.0F);
                                                if (ScreenInfo.heightPixels == null) {
                                                    DisplayMetrics metrics = StringBuilders.getDisplayMetrics(AppHolder.appContext);
                                                    Preconditions.checkNotNullExpressionValue(metrics,
                                                            StringDecoder.decode(""));
                                                    ScreenInfo.heightPixels = metrics.heightPixels;
                                                }
                                                Integer maxScreenHeight = ScreenInfo.heightPixels;
                                                Preconditions.checkNotNull(maxScreenHeight);
                                                // The maximum height uses the screen height in the
                                                // same way. A 2340 px screen with the default 50 dp
                                                // margin at density 3 gives 2340 - 300 = 2040.
                                                float scaledMaxHeight = maxScreenHeight.intValue() * maxHeightRatio;
                                                if (ScreenInfo.density == null) {
                                                    ScreenInfo.density = StringBuilders.getDisplayMetrics(AppHolder.appContext).density;
                                                }
                                                Float maxHeightDensity = ScreenInfo.density;
                                                Preconditions.checkNotNull(maxHeightDensity);
                                                adConfig.maxHeight = (int) (scaledMaxHeight - maxHeightDensity * maxHeightMarginDp * 2.0F);
                                                // A maximum that comes out zero or negative falls
                                                // back to fixed pixel sizes of 1080 wide and 1920
                                                // high. For example, ratio 0.1 on 1080 px with a 40
                                                // dp margin at density 3 gives 108 - 240 = -132, so
                                                // 1080 is used.
                                                if (adConfig.maxWidth <= 0.0F) {
                                                    adConfig.maxWidth = 1080;
                                                }
                                                if (adConfig.maxHeight <= 0.0F) {
                                                    adConfig.maxHeight = 1920;
                                                }

                                                // 模板广告宽度（dp）
                                                Map<String, Object> expressMap = MapUtils.getMap(adMap, null,
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                // A non-negative configured template width is stored
                                                // as given, with no ratio or margin applied.
                                                float expressWidthDp = MapUtils.getFloat(expressMap, -1.0F, StringDecoder.decode(""));
                                                MapUtils.getFloat(expressMap, -1.0F, StringDecoder.decode(""));
                                                float expressWidthRatio = MapUtils.getFloat(expressMap, 1.0F, StringDecoder.decode(""));
                                                // The same limits as the ad size apply here: the
                                                // ratio is kept in (0, 1], otherwise 1, and the
                                                // margin is kept in [0, 50) dp, otherwise 0.
                                                if (expressWidthRatio > 1.0F || expressWidthRatio <= 0.0F) {
                                                    expressWidthRatio = 1.0F;
                                                }
                                                float expressMarginDp = MapUtils.getFloat(expressMap, 0.0F, StringDecoder.decode(""));
                                                if (expressMarginDp < 0.0F || expressMarginDp >= 50.0F) {
                                                    expressMarginDp = 0.0F;
                                                }
                                                MapUtils.getFloat(expressMap, 1.9F, StringDecoder.decode(""));
                                                MapUtils.getFloat(expressMap, 0.0F, StringDecoder.decode(""));
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                StringDecoder.decode("");
                                                if (expressWidthDp >= 0.0F) {
                                                    adConfig.expressWidthDp = expressWidthDp;
                                                } else {
                                                    if (ScreenInfo.widthPixels == null) {
                                                        DisplayMetrics metrics = StringBuilders.getDisplayMetrics(AppHolder.appContext);
                                                        Preconditions.checkNotNullExpressionValue(metrics,
                                                                StringDecoder.decode(""));
                                                        ScreenInfo.widthPixels = metrics.widthPixels;
                                                    }
                                                    Integer expressScreenWidth = ScreenInfo.widthPixels;
                                                    Preconditions.checkNotNull(expressScreenWidth);
                                                    float screenWidthValue = expressScreenWidth.intValue();
                                                    if (ScreenInfo.density == null) {
                                                        ScreenInfo.density = StringBuilders.getDisplayMetrics(AppHolder.appContext).density;
                                                    }
                                                    Float expressDensity = ScreenInfo.density;
                                                    Preconditions.checkNotNull(expressDensity);
                                                    // The screen width in pixels is divided by density
                                                    // to get dp, then scaled and reduced by both
                                                    // margins. A 1080 px screen at density 3 gives 360
                                                    // dp, and with ratio 1 and a 16 dp margin the result
                                                    // is 328 dp.
                                                    adConfig.expressWidthDp = screenWidthValue / expressDensity * expressWidthRatio - expressMarginDp * 2.0F;
                                                }

                                                // 读取但未使用的配置项
                                                Map<String, Object> styleMap = MapUtils.getMap(adMap, null,
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                MapUtils.getString(styleMap, "", StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                MapUtils.getString(styleMap, "", StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                MapUtils.getString(styleMap, "", StringDecoder.decode(""));
                                                MapUtils.getString(styleMap, "", StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                MapUtils.getString(styleMap, "", StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                MapUtils.getBoolean(styleMap, false, StringDecoder.decode(""));
                                                MapUtils.getString(styleMap, "", StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                MapUtils.getInt(styleMap, 0, StringDecoder.decode(""),
                                                        StringDecoder.decode(""));

                                                // The flags default to off for extraEnabled and to
                                                // on for the others, so an ad whose flag map is
                                                // absent gets click, close button, skip, sound and
                                                // progress all enabled.
                                                Map<String, Object> flagMap = MapUtils.getMap(adMap, null,
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                adConfig.extraEnabled = MapUtils.getBoolean(flagMap, false, StringDecoder.decode(""));
                                                adConfig.allowClick = MapUtils.getBoolean(flagMap, true, StringDecoder.decode(""));
                                                MapUtils.getBoolean(flagMap, true, StringDecoder.decode(""));
                                                adConfig.showCloseButton = MapUtils.getBoolean(flagMap, true, StringDecoder.decode(""));
                                                adConfig.showSkip = MapUtils.getBoolean(flagMap, true, StringDecoder.decode(""));
                                                adConfig.soundEnabled = MapUtils.getBoolean(flagMap, true, StringDecoder.decode(""));
                                                adConfig.progressEnabled = MapUtils.getBoolean(flagMap, true, StringDecoder.decode(""));

                                                Map<String, Object> loadMap = MapUtils.getMap(adMap, null,
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                MapUtils.getInt(loadMap, 1, StringDecoder.decode(""));
                                                MapUtils.getInt(loadMap, 1, StringDecoder.decode(""));
                                                MapUtils.getInt(loadMap, 1, StringDecoder.decode(""));
                                                // 超时限制在 500 到 60000 之间
                                                if ((adConfig.timeoutMillis = MapUtils.getInt(loadMap, 3000,
                                                        StringDecoder.decode(""))) < 500) {
                                                    adConfig.timeoutMillis = 500;
                                                }
                                                if (adConfig.timeoutMillis > 60000) {
                                                    adConfig.timeoutMillis = 60000;
                                                }
                                                // The cache lifetime defaults to 1800 and, like the
                                                // limits and retry count below, is stored without
                                                // any range check.
                                                adConfig.cacheSeconds = MapUtils.getInt(adMap, 1800,
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                // The show limit, click limit and retry count all
                                                // default to 0, so a missing entry yields 0.
                                                adConfig.showLimit = MapUtils.getInt(adMap, 0, StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                adConfig.clickLimit = MapUtils.getInt(adMap, 0, StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                adConfig.retryCount = MapUtils.getInt(adMap, 0, StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                                // The ratio field defaults to 1.0 and is read from
                                                // the ad map's top level rather than from one of the
                                                // nested size maps.
                                                adConfig.ratio = MapUtils.getFloat(adMap, 1.0F,
                                                        StringDecoder.decode(""),
                                                        StringDecoder.decode(""));
                                            }
                                        }
                                        // Only a fully built ad is stored, so ids that failed
                                        // validation are retried from the config on the next call.
                                        if (adConfig != null) {
                                            HashMap adCacheToFill = AdConfig2.cache;
                                            if (adCacheToFill != null) {
                                                adCacheToFill.put(unitName + "_" + adKey, adConfig);
                                            }
                                        }
                                    }
                                }
                                // Cached and newly built ads both reach the group here, in the
                                // order the ids appear in the config.
                                if (adConfig != null) {
                                    configs.add(adConfig);
                                }
                            }
                        }
                        // A group whose ids all failed to build is dropped, so its weight and
                        // priority are never read.
                        if (!configs.isEmpty()) {
                            // The weight defaults to 1 and is kept in 1 to 8, so 0 or -3 becomes 1
                            // and 12 becomes 8.
                            int weight = MapUtils.getInt(groupMap, 1, StringDecoder.decode(""));
                            Preconditions.concat(StringDecoder.decode(""), weight);
                            // 权重限制在 1 到 8 之间
                            if (weight <= 0) weight = 1;
                            if (weight > 8) weight = 8;
                            // The priority defaults to 0 and is not clamped, so any int from the
                            // config is passed through.
                            int priority = MapUtils.getInt(groupMap, 0, StringDecoder.decode(""));
                            Preconditions.concat(StringDecoder.decode(""), priority);
                            // Each group keeps its own list of ads, and groups stay in the order
                            // the config lists them.
                            groups.add(new AdUnitConfig.AdGroup(configs, weight, priority));
                        }
                    }
                }
            }
            // If every group was dropped the unit yields null, and nothing is cached for it.
            if (groups.isEmpty()) {
                return null;
            } else {
                // Only a unit with at least one group is cached, so a later call for the same name
                // returns this object until the listener replaces the map.
                AdUnitConfig unitConfig = new AdUnitConfig(groups);
                if (configCache != null) {
                    configCache.put(unitName, unitConfig);
                }
                return unitConfig;
            }
        }
    }

    static {
        instance = new AdConfigRepository();
        configCache = new HashMap<>();
        EMPTY_TAG = StringDecoder.decode("");
        // Registered once when the class loads, so the listener exists before any loadUnitConfig
        // call can fill the cache.
        OhAdConfig.INSTANCE.addConfigChangedListener(new OhAdConfig.OhConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                // The field is pointed at a fresh map rather than the old one being cleared, so
                // only later lookups miss. AdConfig2.cache is left untouched.
                configCache = new HashMap<>();
            }
        });
    }
}
