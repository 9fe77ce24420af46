/*
 * Runs one request's work under a given thread name, and the previous name is restored even if the
 * work throws. The owner's worker processes the id, the pending list and the force flag, and
 * returns a flag. When that flag is true, the stream is reset with CANCEL. When the flag is true
 * or force is set, the id is removed from the owner's active requests.
 */
package com.lorvono.landroids.acts.support;

import java.io.IOException;
import java.util.List;

public final class ThreadNamedTask implements Runnable {
    public final String threadName;
    public final TaskRegistry owner;
    public final int id;
    public final List pending;
    public final boolean force;

    @Override
    public final void run() {
        String taskName = threadName;
        Thread currentThread = Thread.currentThread();
        Preconditions.checkNotNullExpressionValue(currentThread, StringDecoder.decode(""));
        String savedName = currentThread.getName();
        currentThread.setName(taskName);

        try {
            boolean result = owner.worker.execute(id, pending, force);
            // I/O failures while resetting the stream are ignored.
            try {
                // If resetStream throws IOException, the removal below is skipped as well, because
                // both steps share one try.
                if (result) {
                    owner.writer.resetStream(id, ErrorCode.CANCEL);
                }
                // Holding the owner's monitor makes the removal atomic with respect to other code
                // synchronized on the same owner.
                if (result || force) {
                    synchronized (owner) {
                        owner.activeRequests.remove(id);
                    }
                }
            } catch (IOException ignored) {
            }
        } finally {
            currentThread.setName(savedName);
        }
    }

    public ThreadNamedTask(String threadName, TaskRegistry owner, int id, List pending, boolean force) {
        this.threadName = threadName;
        this.owner = owner;
        this.id = id;
        this.pending = pending;
        this.force = force;
    }

}
