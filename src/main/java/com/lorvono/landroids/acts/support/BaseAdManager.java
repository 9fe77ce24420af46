/*
 * Keeps a per-process map from placement ID to an active flag for one ad type, and hands loading
 * and caching to AdLoader's companion. Subclasses supply the loader factory and the convertOhAds
 * hook that fetch runs cached ads through. activePlacementInProcess updates the map and preloads
 * newly active placements through AdProcessManager for some ad type ordinals. haveAdInPool reports
 * availability from an event count, but only after cold start is done and the loader companion
 * reports the placement active.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.OhAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告管理器基类 (AdManager Base)
 *
 * @param <OhAdSub>       广告对象类型
 * @param <OhAdLoaderSub> 广告加载器类型
 */
public abstract class BaseAdManager<OhAdSub extends ExpiringAd, OhAdLoaderSub extends AdLoader2> {

    // 广告类型标识
    public final AdType adType;

    // 广告位激活状态缓存
    public final HashMap<String, Boolean> placementActiveMap;

    /**
     * The map starts empty, so every placement reads as inactive until activePlacementInProcess
     * marks it.
     */
    public BaseAdManager(AdType adType) {
        this.adType = adType;
        placementActiveMap = new HashMap<>();
    }

    // =========================================================================================
    // 抽象方法 (Abstract Methods) - 由子类实现
    // =========================================================================================

    /**
     * 根据广告位ID创建对应的加载器实例。
     *
     * @param placementId 广告位ID
     * @return 具体的 AdLoader 实例
     */
    public abstract OhAdLoaderSub createLoaderWithPlacement(String placementId);

    /**
     * 将通用的 ExpiringAd 列表转换为特定的广告对象列表。
     *
     * @param ads 原始广告列表
     * @return 转换后的具体类型广告列表
     */
    public abstract List<OhAdSub> convertOhAds(List<? extends ExpiringAd> ads);

    // =========================================================================================
    // 核心功能 (Core Features)
    // =========================================================================================

    /**
     * 获取广告并转换为具体类型。
     *
     * @param placementId 广告位ID
     * @param number      期望获取的数量
     * @return 转换后的广告列表
     */
    public final List<OhAdSub> fetch(String placementId, int number) {
        // 获取底层广告数据并转换为具体类型返回
        return convertOhAds(AdLoader.Companion.getCachedAds(placementId, number));
    }

    /**
     * 检查缓存池中是否有可用广告。
     *
     * @param placementId 广告位ID
     * @return true：有可用广告；false：无广告
     */
    public final boolean haveAdInPool(String placementId) {
        AdLoader.Companion cache = AdLoader.Companion;
        int count;
        // Before AppBootstrap finishes cold start, or while the companion does not report the
        // placement active, count stays 0 and the method returns false without consulting
        // TrackerHub.
        if (AppBootstrap.coldStartDone && cache.hasActivePlacement(placementId)) {
            // The event count is read only when the ID matches the decoded constant under
            // StringUtils.equals, or when OhAds says the user is not a nature user; otherwise
            // count is 0.
            if (StringUtils.equals(placementId, StringCodec.decode(""), true) || !OhAds.INSTANCE.isNatureUser()) {
                count = TrackerHub.INSTANCE.getEventCount(placementId);
            } else {
                count = 0;
            }
        } else {
            count = 0;
        }
        // Any count of 0 or below gives false, so one recorded event is enough for true.
        return count > 0;
    }

    // =========================================================================================
    // 状态管理 (State Management)
    // =========================================================================================

    /**
     * 批量激活广告位。
     */
    public final void activePlacementInProcess(String... placements) {
        // Collects only placements that were not already true, so a repeat activation does not
        // preload again. For example, with the map holding a:true, calling with a and b puts only
        // b in the list and leaves both a and b true.
        ArrayList<String> wrapperList = new ArrayList<>();

        for (String placementId : placements) {
            Boolean isActive = placementActiveMap.get(placementId);
            // 之前未激活的广告位需要记录
            if (isActive == null || !isActive) {
                wrapperList.add(placementId);
            }
            // 更新状态 Map
            placementActiveMap.put(placementId, Boolean.TRUE);
        }

        // Nothing new to activate, so no preload is sent.
        if (wrapperList.isEmpty()) {
            return;
        }

        // 根据广告类型分发激活指令
        switch (adType.ordinal()) {
            // Ordinals 0, 1, 2 and 4 all preload the same list; ordinal 3 and any other value only
            // get the map update done above.
            case 0:
                AdProcessManager.INSTANCE.preload(wrapperList);
                break;
            case 1:
                AdProcessManager.INSTANCE.preload(wrapperList);
                break;
            case 2:
                AdProcessManager.INSTANCE.preload(wrapperList);
                break;
            case 4:
                AdProcessManager.INSTANCE.preload(wrapperList);
                break;
            default:
                break;
        }
    }

    /**
     * 批量停用广告位。
     */
    public final void deactivePlacementInProcess(String... placements) {
        // Entries are set to false rather than removed, and no loader call is made; since false
        // counts as inactive, a later activation of the same ID preloads again.
        for (String placementId : placements) {
            placementActiveMap.put(placementId, Boolean.FALSE);
        }
    }

    /**
     * 检查特定广告位在当前进程中是否处于活跃状态。
     */
    public final boolean isPlacementActive(String placementId) {
        Boolean isActive = placementActiveMap.get(placementId);
        // An ID never passed to either method counts as inactive.
        if (isActive == null) {
            return false;
        }
        return isActive;
    }

    /**
     * 获取当前所有处于活跃状态的广告位列表。
     */
    public final List<String> getActivePlacements() {
        ArrayList<String> result = new ArrayList<>();

        // Entries set to false stay in the map but are skipped; the order follows HashMap
        // iteration, not activation order.
        for (String placementId : placementActiveMap.keySet()) {
            Boolean isActive = placementActiveMap.get(placementId);
            if (isActive != null && isActive) {
                result.add(placementId);
            }
        }

        return result;
    }

    // =========================================================================================
    // 辅助工具 (Utils)
    // =========================================================================================

    /**
     * 预加载广告。
     *
     * @param placementId 广告位ID
     * @param number      预加载数量
     */
    public final void preload(String placementId, int number) {
        // Goes straight to the companion and neither checks nor changes the active map.
        AdLoader.Companion.preloadAds(placementId, number);
    }
}
