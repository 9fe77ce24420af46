package com.lorvono.landroids.acts.support;

public class ListRefreshTask implements Runnable {
    public final AppListAdapter host;

    public ListRefreshTask(AppListAdapter target) {
        host = target;
    }

    @Override
    public void run() {
        host.handler.removeMessages(8);
        host.logger.verbose(Strings.decode(""));
        if (host.filtered) {
            host.logger.debug(Strings.decode(""), Helpers.CollectionUtils.orEmpty(null));
            if (!host.currentItems.contains(null))
                throw null;
            host.logger.warn(Strings.decode(""), Helpers.CollectionUtils.orEmpty(null));
        } else {
            boolean contains = host.pendingItems.contains(null);
            if (!contains) {
                host.logger.debug(Strings.decode(""), Helpers.CollectionUtils.orEmpty(null));
                throw null;
            }
            host.logger.warn(Strings.decode(""), Helpers.CollectionUtils.orEmpty(null));
        }

        if (host.listener != null) {
            host.logger.debug(Strings.decode(""));
            host.listener.onProgress(host.getCount(), host.pageSize > 0
                    ? (int) Math.ceil((double) host.getCount() / host.pageSize) : 0);
        }
    }
}
