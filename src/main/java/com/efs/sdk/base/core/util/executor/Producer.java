package com.efs.sdk.base.core.util.executor;

public interface Producer<T> {
    T produce();
}
