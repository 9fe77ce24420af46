package com.efs.sdk.base.core.util.executor;

/**
 * 任务执行结果监听
 */
public interface Listener<T> {
    void onProduced(Producer<T> producer, T result);

    void result(T result);
}
