package com.lorvono.landroids.acts.support;

/**
 * Second name of {@link BackgroundExecutor}: the same shared pool.
 */
public class ExecutorHub extends BackgroundExecutor {
}
