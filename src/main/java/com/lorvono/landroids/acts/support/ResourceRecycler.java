package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Looper;

/** Recycles resources on the main thread; one recycled while another is recycling is posted for later. */
public class ResourceRecycler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isRecycling;

    public synchronized void recycle(final Resource<?> resource, boolean forceNextFrame) {
        if (isRecycling || forceNextFrame) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    recycle(resource, false);
                }
            });
        } else {
            isRecycling = true;
            resource.recycle();
            isRecycling = false;
        }
    }
}
