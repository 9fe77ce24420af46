package com.lorvono.landroids.acts.support;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Streams a connection has open: the worker that takes their data, the writer that resets them, and the ids in use. */
public class TaskRegistry {
    public final Worker worker;
    public final Writer writer;
    public final Set<Integer> activeRequests = new LinkedHashSet<>();

    public TaskRegistry(Worker worker, Writer writer) {
        this.worker = worker;
        this.writer = writer;
    }

    public interface Worker {
        /** Handles a stream's pending items; true when the stream is to be cancelled. */
        boolean execute(int id, List pending, boolean finished);
    }

    public interface Writer {
        void resetStream(int id, ErrorCode code) throws IOException;
    }
}
