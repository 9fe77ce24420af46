package com.lorvono.landroids.acts.support;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileTask {
    public static final String TAG = StringCodec.decode("");

    public interface Callback {
        void onFinished(Throwable error);
    }

    public final AtomicBoolean running = new AtomicBoolean(false);

    public final String id;

    public final File file;

    public FileTask(final String id, final File file) {
        this.id = id;
        this.file = file;
    }

    // Downloads id (a URL) into file on a background thread; a task runs once at a time
    public final void start(final Callback callback) {
        if (running.compareAndSet(false, true)) {
            new Thread(new FileDownloadTask(this, callback)).start();
        }
    }
}
