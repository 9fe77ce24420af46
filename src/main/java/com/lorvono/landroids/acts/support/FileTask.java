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
}
