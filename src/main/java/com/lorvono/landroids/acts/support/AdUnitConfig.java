package com.lorvono.landroids.acts.support;

import java.util.List;

/** The ad sources of one placement, tried group after group. */
public final class AdUnitConfig {
    public final List<AdGroup> groups;

    public AdUnitConfig(List<AdGroup> groups) {
        Preconditions.checkNotNull(groups, StringDecoder.decode(""));
        this.groups = groups;
    }

    /** Sources asked together: up to {@code count} of them load at the same time. */
    public static final class AdGroup {
        public final List<AdConfig2> sources;
        public final int count;
        public final int priority;

        public AdGroup(List<AdConfig2> sources, int count, int priority) {
            Preconditions.checkNotNull(sources, StringDecoder.decode(""));
            this.sources = sources;
            this.count = count;
            this.priority = priority;
        }
    }
}
