package com.lorvono.landroids.acts.support;

import java.util.concurrent.Executor;

/** The executors an {@link ExecutorManager} starts with, and how to make new ones. */
public class ExecutorConfig {
    public Executor ioExecutor;
    public Executor cpuExecutor;
    /** The executor was handed in from outside: it is not made anew once shut down. */
    public boolean ioFixed;
    public boolean cpuFixed;
    public int corePoolSize;
    public int maxPoolSize;
    public long keepAlive;
    public ImageCache diskCache;
}
