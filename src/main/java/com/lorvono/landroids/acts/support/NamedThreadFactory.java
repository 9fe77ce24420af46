/*
 * Creates threads that all share one name and switch to a fixed Android thread priority when they
 * start running.
 */
package com.lorvono.landroids.acts.support;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    public String threadName;
    public int priority;

    public static class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable r, String name, int priority) {
            super(r, name);
            this.priority = priority;
        }

        @Override
        public void run() {
            // The one-argument setThreadPriority changes the calling thread, so it has to run here
            // on the new thread, not in the constructor.
            android.os.Process.setThreadPriority(priority);
            super.run();
        }
    }

    public NamedThreadFactory(String threadName, int priority) {
        this.threadName = threadName;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new PriorityThread(r, threadName, priority);
    }
}
