/*
 * Static hub in which each track method forwards its vendor tag, as a one-element list, to
 * AdProcessManager.INSTANCE.refill. getEventCount reports how many ExpiringAd entries
 * pendingEvents holds for a tag.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvono.landroids.acts.support.Utils.CollectionUtils;

public final class TrackerHub {
    public static final String LOG_TAG = StringDecoder.decode("");
    public static final TrackerHub INSTANCE = new TrackerHub();

    /**
     * Static and shared across the process; a tag with no list yet counts as 0 in getEventCount.
     */
    public static final HashMap<String, ArrayList<ExpiringAd>> pendingEvents = new HashMap<>();

    public static void trackImpression(String vendorTag) {
        // The impression, click, close and failure methods all make the same refill call, so the
        // kind of event is not passed on.
        AdProcessManager.INSTANCE.refill(CollectionUtils.listOf(new String[]{vendorTag}));
    }

    public static void trackClick(String vendorTag) {
        AdProcessManager.INSTANCE.refill(CollectionUtils.listOf(new String[]{vendorTag}));
    }

    public static void trackClose(String vendorTag) {
        AdProcessManager.INSTANCE.refill(CollectionUtils.listOf(new String[]{vendorTag}));
    }

    public static void trackFailure(String vendorTag) {
        AdProcessManager.INSTANCE.refill(CollectionUtils.listOf(new String[]{vendorTag}));
    }

    /**
     * 返回指定标签下缓存列表的元素个数，没有记录时返回 0
     */
    public final int getEventCount(String vendorTag) {
        Intrinsics.checkNotNull(vendorTag, StringDecoder.decode(""));
        ArrayList<ExpiringAd> queue = pendingEvents.get(vendorTag);
        return queue == null ? 0 : queue.size();
    }
}
