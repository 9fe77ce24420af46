package com.lorvono.landroids.acts.support;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutors {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0,
            3,
            1,
            TimeUnit.MINUTES,
            new LinkedBlockingQueue<>(2 * 1024),
            new ThreadPoolExecutor.DiscardPolicy());
}
