package com.lorvono.landroids.acts.support;

import java.io.File;

public class CacheCheckTask implements Runnable {

    public final ExecutorManager owner;
    public final PendingState request;

    public CacheCheckTask(ExecutorManager owner, PendingState request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        File cached = owner.config.diskCache.getFile(request.cacheKey);
        boolean isLocalFile = (cached != null && cached.exists());

        owner.refreshExecutors();
        if (isLocalFile) {
            owner.cpuExecutor.execute(request);
        } else {
            owner.ioExecutor.execute(request);
        }
    }
}
